"""Copies the libraries' res into the form Debian's aapt (v1) reads, and writes the helper values.

argv: unpacked-aars-dir out-dir app-res-dir ids-values-dir extra-attrs-values-dir
      android-all-attrs.txt (javap -constants of android.R$attr) framework-attrs.txt (aapt dump lines)
"""
import os
import re
import shutil
import sys

aars, out, app_res, ids_dir, extra_dir, all_attrs, fw_attrs = sys.argv[1:8]
too_new = re.compile(r"-v(3\d|[4-9]\d)(-|$)")
macro_def = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')
id_ref = re.compile(r'(?<![\w:])@\+?id/(\w+)')

copies = []
for name in sorted(os.listdir(aars)):
    res = os.path.join(aars, name, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    for sub in os.listdir(res):
        if too_new.search(sub):
            continue
        shutil.copytree(os.path.join(res, sub), os.path.join(out, name, sub))
    copies.append(os.path.join(out, name))

def xml_files(root):
    for dirpath, _, files in os.walk(root):
        for f in files:
            if f.endswith(".xml"):
                yield os.path.join(dirpath, f)

macros = {}
for root in copies:
    for path in xml_files(root):
        with open(path, encoding="utf-8") as fh:
            macros.update(macro_def.findall(fh.read()))

ids = set()
for root in copies + [app_res]:
    for path in xml_files(root):
        with open(path, encoding="utf-8") as fh:
            text = fh.read()
        ids.update(id_ref.findall(text))
        if root == app_res:
            continue
        new = macro_def.sub("", text)
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
        new = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        new = re.sub(r'<attr (format="[^"]*" )?(name="android:[^"]+")( format="[^"]*")?', r"<attr \2", new)
        if new != text:
            with open(path, "w", encoding="utf-8") as fh:
                fh.write(new)

os.makedirs(ids_dir, exist_ok=True)
with open(os.path.join(ids_dir, "ids.xml"), "w", encoding="utf-8") as fh:
    fh.write("<resources>\n")
    fh.writelines(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids))
    fh.write("</resources>\n")

# Framework attrs newer than Debian's framework-res, declared at their SDK 35 ids.
known = set(re.findall(r"android:\^?attr(?:-private)?/(\w+):", open(fw_attrs, encoding="utf-8").read()))
newer = [(n, int(v)) for n, v in re.findall(r"int (\w+) = (\d+);", open(all_attrs, encoding="utf-8").read())
         if n not in known]
os.makedirs(extra_dir, exist_ok=True)
with open(os.path.join(extra_dir, "public.xml"), "w", encoding="utf-8") as fh:
    fh.write("<resources>\n")
    for n, v in newer:
        fh.write(f'  <attr name="{n}"/>\n  <public type="attr" name="{n}" id="0x{v:08x}"/>\n')
    fh.write("</resources>\n")
print(" ".join(sorted(copies)))
