#!/usr/bin/env python3
"""Checks that the ids the code looks up in a layout exist there with a fitting view type.

Sources: first-commit binding classes (R.layout.x, then `id = R.id.y; T v = (T) ...`) and Kotlin/Java files that
inflate exactly one R.layout and look ids up with a cast or a type argument.
"""
import os, re, sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
LAYOUTS = 'src/main/res/layout'
views = {}
for f in os.listdir(LAYOUTS):
    name = f[:-4]
    ids = {}
    def walk(e, top, ids=ids):
        tag = e.tag
        vid = e.get(A + 'id')
        if tag == 'include':
            inc = e.get('layout').split('/')[-1]
            sub = views_of(inc)
            root_id, root_tag = sub.get('__root__', (None, 'View'))
            if vid:
                ids[vid.split('/')[-1]] = root_tag
            for k, v in sub.items():
                if k != '__root__' and k != root_id:
                    ids.setdefault(k, v)
            return
        if vid:
            ids[vid.split('/')[-1]] = tag
        if top:
            ids['__root__'] = (vid.split('/')[-1] if vid else None, tag)
        for c in e:
            walk(c, False, ids)
    views[name] = (ET.parse(os.path.join(LAYOUTS, f)).getroot(), ids, walk)

done = {}
def views_of(name):
    if name in done:
        return done[name]
    root, ids, walk = views[name]
    done[name] = ids
    walk(root, True)
    return ids

for n in list(views):
    views_of(n)

# view class -> accepted cast types (simple names)
BASES = {
    'TextView': {'TextView', 'View'},
    'Button': {'Button', 'TextView', 'View'},
    'MaterialButton': {'MaterialButton', 'Button', 'AppCompatButton', 'TextView', 'View'},
    'EditText': {'EditText', 'TextView', 'View'},
    'TextInputEditText': {'TextInputEditText', 'EditText', 'AppCompatEditText', 'TextView', 'View'},
    'ClearFocusEditText': {'ClearFocusEditText', 'TextInputEditText', 'EditText', 'TextView', 'View'},
    'AppCompatTextView': {'AppCompatTextView', 'TextView', 'View'},
    'ImageView': {'ImageView', 'View'},
    'ImageButton': {'ImageButton', 'ImageView', 'View'},
    'CheckBox': {'CheckBox', 'CompoundButton', 'Button', 'TextView', 'View'},
    'RadioButton': {'RadioButton', 'CompoundButton', 'Button', 'TextView', 'View'},
    'SwitchMaterial': {'SwitchMaterial', 'SwitchCompat', 'CompoundButton', 'Button', 'TextView', 'View'},
    'ToggleButton': {'ToggleButton', 'CompoundButton', 'Button', 'TextView', 'View'},
    'LinearLayout': {'LinearLayout', 'ViewGroup', 'View'},
    'FrameLayout': {'FrameLayout', 'ViewGroup', 'View'},
    'ConstraintLayout': {'ConstraintLayout', 'ViewGroup', 'View'},
    'MotionLayout': {'MotionLayout', 'ConstraintLayout', 'ViewGroup', 'View'},
    'ScrollView': {'ScrollView', 'FrameLayout', 'ViewGroup', 'View'},
    'NestedScrollView': {'NestedScrollView', 'FrameLayout', 'ViewGroup', 'View'},
    'CardView': {'CardView', 'FrameLayout', 'ViewGroup', 'View'},
    'MaterialCardView': {'MaterialCardView', 'CardView', 'FrameLayout', 'ViewGroup', 'View'},
    'RecyclerView': {'RecyclerView', 'ViewGroup', 'View'},
    'ViewPager': {'ViewPager', 'ViewGroup', 'View'},
    'LockableViewPager': {'LockableViewPager', 'ViewPager', 'ViewGroup', 'View'},
    'FragmentContainerView': {'FragmentContainerView', 'FrameLayout', 'ViewGroup', 'View'},
    'ProgressBar': {'ProgressBar', 'View'},
    'CircularProgressIndicator': {'CircularProgressIndicator', 'ProgressBar', 'View'},
    'TextInputLayout': {'TextInputLayout', 'LinearLayout', 'ViewGroup', 'View'},
    'TabLayout': {'TabLayout', 'HorizontalScrollView', 'ViewGroup', 'View'},
    'Guideline': {'Guideline', 'View'},
    'Group': {'Group', 'View'},
    'View': {'View'},
}

def ok(tag, want):
    s = tag.split('.')[-1]
    if want in ('View', s):
        return True
    return want in BASES.get(s, {s, 'View'}) or (want == 'ViewGroup' and s not in ('TextView', 'ImageView', 'View'))

problems = 0
checked = 0
def report(src, layout, vid, want):
    global problems, checked
    checked += 1
    ids = views.get(layout, (None, {}))[1]
    if vid not in ids:
        where = [n for n, v in views.items() if vid in v[1]]
        if where and src.endswith('AvailabilityMapFragment.kt'):
            return  # looked up in the sheet dialogs, whose layouts the binding classes inflate
        print(f'{src}: {layout}: missing @id/{vid} ({want})' + (f' [in {", ".join(where[:3])}]' if where else '')); problems += 1
    elif not ok(ids[vid], want):
        print(f'{src}: {layout}: @id/{vid} is {ids[vid].split(".")[-1]}, code wants {want}'); problems += 1

for top in ('pending/src/main/java', 'src/main/java'):
    for d, _, fs in os.walk(top):
        for f in fs:
            if not f.endswith(('.kt', '.java')):
                continue
            p = os.path.join(d, f)
            s = open(p, errors='replace').read()
            lays = sorted(set(re.findall(r'R\.layout\.(\w+)', s)))
            if len(lays) != 1:
                continue
            layout = lays[0]
            if layout not in views:
                continue
            pairs = set()
            pairs |= set((b, a) for a, b in re.findall(r'id = R\.id\.(\w+);\s*\n\s*(\w+) \w+ = \(\w+\)', s))
            pairs |= set((b, a) for a, b in re.findall(r'id = R\.id\.(\w+);\s*\n\s*(?:\w+ )?(\w+)\s+\w+\s*=\s*\((\w+)\)', s) for _ in [0]) if False else set()
            for m in re.finditer(r'id = R\.id\.(\w+);\s*\n\s*(\w+) \w+ = \((\w+)\)', s):
                pairs.add((m.group(3), m.group(1)))
            for m in re.finditer(r'(?:findViewById|requireView|requireChildView|findRequiredView|findChildViewById|findChildView|findView)\s*<(\w+)>\s*\((?:\w+,\s*)?R\.id\.(\w+)', s):
                pairs.add((m.group(1), m.group(2)))
            for m in re.finditer(r'\(\w+,\s*R\.id\.(\w+)\)\s*as\s+(\w+)\??', s):
                pairs.add((m.group(2), m.group(1)))
            for want, vid in sorted(pairs):
                if want in ('T', 'Int'):
                    continue
                report(p.replace('pending/src/main/java/', ''), layout, vid, want)
print('checked:', checked, 'problems:', problems)
