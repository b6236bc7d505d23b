"""Strips aapt's javadoc from the generated R classes and adds ColorStateListItem_android_lStar
(removed with android:lStar for aapt v1) at the index of ColorStateListItem_lStar."""
import re, sys

for path in sys.argv[1:]:
    text = open(path, encoding="utf-8").read()
    text = re.sub(r"/\*\*.*?\*/\s*", "", text, flags=re.S)
    m = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);", text)
    if m and "ColorStateListItem_android_lStar" not in text:
        text = text.replace(m.group(0), m.group(0) + "\n public static %sint ColorStateListItem_android_lStar=%s;" % (m.group(1) or "", m.group(2)))
    open(path, "w", encoding="utf-8").write(text)
