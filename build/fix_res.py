"""Copies each unpacked AAR's res/ into a form that Debian's aapt (v1) reads, and prints the
aapt arguments that add them (-S dir per library, --extra-packages for their R classes)."""
import os, re, shutil, sys

src, out = sys.argv[1], sys.argv[2]
NEW_QUALIFIER = re.compile(r"-v(\d+)$")
macros = {}
libs = []
for lib in sorted(os.listdir(src)):
    res = os.path.join(src, lib, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    manifest = open(os.path.join(src, lib, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    dest = os.path.join(out, lib)
    shutil.copytree(res, dest)
    for folder in os.listdir(dest):
        m = NEW_QUALIFIER.search(folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(dest, folder))
    libs.append((dest, package))
    for root, _, files in os.walk(dest):
        for f in files:
            if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                text = open(os.path.join(root, f), encoding="utf-8").read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[name] = value.strip()

def styleable(m):
    body, seen = m.group(0), set()
    def attr(a):
        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if name.startswith("android:"):
            if name in seen or name == "android:lStar":
                return ""
            seen.add(name)
            return re.sub(r'\s+format="[^"]*"', "", a.group(0))
        return a.group(0)
    return re.sub(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', attr, body, flags=re.S)

for dest, _ in libs:
    for root, _, files in os.walk(dest):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(root, f)
            text = orig = open(path, encoding="utf-8").read()
            folder = os.path.basename(root)
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', "", text)
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            if folder.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            if text != orig:
                open(path, "w", encoding="utf-8").write(text)

packages = sorted({p for _, p in libs if p != "com.jhu.findmyway2"})
print(" ".join("-S " + d for d, _ in libs))
if packages:
    print("--extra-packages " + ":".join(packages))
