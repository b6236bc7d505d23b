#!/usr/bin/env python3
"""Writes the placeholder PNG drawables (one solid shape each) into src/main/res/drawable.

Run from the project root: python3 build/restools/png.py
"""
import os, struct, zlib

OUT = 'src/main/res/drawable'


def png(path, w, h, pixel):
    """pixel(x, y) -> (r, g, b, a)."""
    raw = b''.join(b'\0' + b''.join(bytes(pixel(x, y)) for x in range(w)) for y in range(h))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)

    data = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))
    with open(path, 'wb') as f:
        f.write(data)


def rgb(hexcolor):
    return tuple(int(hexcolor[i:i + 2], 16) for i in (0, 2, 4))


def shape(kind, w, h, color):
    c = rgb(color) + (255,)
    clear = (0, 0, 0, 0)

    def circle(x, y):
        cx, cy, r = (w - 1) / 2, (h - 1) / 2, min(w, h) / 2 - 0.5
        return c if (x - cx) ** 2 + (y - cy) ** 2 <= r * r else clear

    def rounded(x, y):
        r = min(w, h) // 4
        dx = max(r - x, 0, x - (w - 1 - r))
        dy = max(r - y, 0, y - (h - 1 - r))
        return c if dx * dx + dy * dy <= r * r else clear

    def square(x, y):
        return c

    def pin(x, y):  # a circle on top of a triangle pointing down
        r = w / 2 - 0.5
        cy = r
        if y <= cy:
            return c if (x - (w - 1) / 2) ** 2 + (y - cy) ** 2 <= r * r else clear
        half = r * (1 - (y - cy) / (h - 1 - cy))
        return c if abs(x - (w - 1) / 2) <= half else clear

    return {'circle': circle, 'rounded': rounded, 'rect': square, 'pin': pin}[kind]


BLUE, DARK_BLUE, GREEN, TEAL, ORANGE, RED, PURPLE, GREY, DARK, WHITE, AMBER = (
    '1565C0', '0D47A1', '2E7D32', '00897B', 'EF6C00', 'C62828', '6A1B9A', '9E9E9E', '424242', 'FFFFFF', 'FFB300')

# name: (shape, width, height, colour)
DRAWABLES = {
    # backgrounds set from code
    'bg_availability_mixed_corners': ('rect', 8, 8, WHITE),
    'bg_filter_button': ('rounded', 16, 16, 'E0E0E0'),
    'bg_filter_button_toggle': ('rounded', 16, 16, '90CAF9'),
    'bg_left_sort_type_btn_selected': ('rect', 8, 8, '90CAF9'),
    'bg_left_sort_type_btn_unselected': ('rect', 8, 8, 'EEEEEE'),
    'bg_right_sort_type_btn_selected': ('rect', 8, 8, '90CAF9'),
    'bg_right_sort_type_btn_unselected': ('rect', 8, 8, 'EEEEEE'),
    'bg_list_tag': ('rounded', 16, 16, 'E3F2FD'),
    'bg_pcap_action_button_blue': ('rounded', 16, 16, '64B5F6'),
    'bg_upload_dialog_positive_button': ('rounded', 16, 16, '64B5F6'),
    'divider_distance_filter_selector': ('rect', 8, 1, 'BDBDBD'),
    'navigation_menu_divider': ('rect', 8, 1, 'BDBDBD'),
    # care types
    'ic_primary_care': ('circle', 24, 24, BLUE),
    'ic_quick_care': ('circle', 24, 24, TEAL),
    'ic_urgent_care': ('circle', 24, 24, ORANGE),
    'ic_emergency_room': ('circle', 24, 24, RED),
    'ic_primary_care_grey': ('circle', 48, 48, '90A4AE'),
    'ic_quick_care_grey': ('circle', 48, 48, '80CBC4'),
    'ic_urgent_care_grey': ('circle', 48, 48, 'FFCC80'),
    'ic_emergency_room_grey': ('circle', 48, 48, 'EF9A9A'),
    'ic_care_provider_no_results_all': ('circle', 48, 48, GREY),
    # map markers
    'ic_map_marker_primary_care': ('pin', 24, 32, BLUE),
    'ic_map_marker_quickcare': ('pin', 24, 32, TEAL),
    'ic_map_marker_urgent_care': ('pin', 24, 32, ORANGE),
    'ic_map_marker_emergency': ('pin', 24, 32, RED),
    'ic_map_marker_primary_care_clicked': ('pin', 32, 42, BLUE),
    'ic_map_marker_quick_clicked': ('pin', 32, 42, TEAL),
    'ic_map_marker_urgent_clicked': ('pin', 32, 42, ORANGE),
    'ic_map_marker_er_clicked': ('pin', 32, 42, RED),
    'ic_map_marker_primary_care_solid': ('pin', 24, 32, '1E88E5'),
    'ic_map_marker_quick_care_solid': ('pin', 24, 32, '26A69A'),
    'ic_map_marker_urgent_care_solid': ('pin', 24, 32, 'FB8C00'),
    'ic_map_marker_er_solid': ('pin', 24, 32, 'E53935'),
    'ic_map_marker_primary_care_solid_clicked': ('pin', 32, 42, '1E88E5'),
    'ic_map_marker_quick_care_solid_clicked': ('pin', 32, 42, '26A69A'),
    'ic_map_marker_urgent_care_solid_clicked': ('pin', 32, 42, 'FB8C00'),
    'ic_map_marker_er_solid_clicked': ('pin', 32, 42, 'E53935'),
    'ic_map_marker_green': ('pin', 24, 32, GREEN),
    'ic_hospital_marker_blue': ('pin', 24, 32, DARK_BLUE),
    'ic_parking_pin': ('pin', 24, 32, PURPLE),
    # navigation directions
    'ic_location_on_black_24dp': ('pin', 24, 24, DARK),
    'ic_enter_building': ('rect', 24, 24, BLUE),
    'ic_nav_continue': ('circle', 24, 24, BLUE),
    'ic_nav_arrow_left': ('circle', 24, 24, '1E88E5'),
    'ic_nav_arrow_slight_left': ('circle', 24, 24, '42A5F5'),
    'ic_nav_arrow_right': ('circle', 24, 24, '3949AB'),
    'ic_nav_arrow_slight_right': ('circle', 24, 24, '5C6BC0'),
    'ic_nav_arrow_up': ('circle', 24, 24, DARK_BLUE),
    'ic_nav_elevator_simple': ('rect', 24, 24, TEAL),
    'ic_nav_stairs': ('rect', 24, 24, GREEN),
    'ic_turnaround': ('circle', 24, 24, ORANGE),
    'ic_escalator': ('rect', 24, 24, PURPLE),
    'ic_volume_up_32': ('circle', 32, 32, BLUE),
    'ic_volume_off_32': ('circle', 32, 32, GREY),
    'ic_parking_default': ('rounded', 48, 48, PURPLE),
    # locations and filters
    'ic_near_me': ('circle', 24, 24, BLUE),
    'ic_my_location_white_22dp': ('circle', 22, 22, WHITE),
    'ic_my_location_gray_22dp': ('circle', 22, 22, GREY),
    'ic_directions_car_20': ('rounded', 20, 20, DARK),
    'ic_linked_circle': ('circle', 24, 24, GREEN),
    # placeholders
    'ic_place_placeholder_header': ('rect', 48, 48, 'CFD8DC'),
    'ic_place_placeholder_thumbnail': ('rounded', 48, 48, 'CFD8DC'),
    'ic_person_placeholder_thumbnail': ('circle', 48, 48, 'B0BEC5'),
    'ic_result_placeholder': ('circle', 48, 48, 'B0BEC5'),
    'ic_typeahead_thumbnail_placeholder': ('rounded', 24, 24, 'CFD8DC'),
    'ic_typeahead_recent_thumbnail': ('circle', 24, 24, GREY),
    'ic_logo_ehr_login': ('rounded', 48, 48, BLUE),
    'ic_quick_start_1': ('circle', 48, 48, WHITE),
    'ic_quick_start_2': ('rounded', 48, 48, WHITE),
    'ic_quick_start_3': ('rect', 48, 48, WHITE),
    # errors and notifications
    'ic_generic_error': ('circle', 48, 48, RED),
    'ic_no_connection': ('circle', 48, 48, GREY),
    'ic_notification': ('circle', 24, 24, WHITE),
}

if __name__ == '__main__':
    os.makedirs(OUT, exist_ok=True)
    for name, (kind, w, h, color) in DRAWABLES.items():
        png(os.path.join(OUT, name + '.png'), w, h, shape(kind, w, h, color))
    print(len(DRAWABLES), 'drawables written')
