#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from ResourceIds.java.

public.xml pins every resource that res/ defines and ResourceIds names to the value it has there,
so that the R that aapt makes agrees with ResourceIds. ids.xml declares each id the Java code reads
(R.id.x) or a layout defines, since aapt 1 refuses a public id that no values file defines.
Run it after adding or removing a resource: python3 tools/pin_resources.py
"""
import glob, os, re

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, 'src/main/res')
JAVA = os.path.join(ROOT, 'src/main/java')
TYPES = {'Anim': 'anim', 'Attr': 'attr', 'Color2': 'color', 'Dimen': 'dimen', 'Drawable2': 'drawable',
         'Id': 'id', 'Layout': 'layout', 'Menu': 'menu', 'Raw': 'raw', 'Strings': 'string', 'Style': 'style'}


def pinned():
    table, kind = {}, None
    for line in open(os.path.join(JAVA, 'com/calmedor/zhipai/ResourceIds.java'), encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = TYPES.get(m.group(1))
            continue
        m = re.match(r'\s*public static final int (\w+) = (0x7f[0-9a-f]{6});', line)
        if m and kind:
            table[(kind, m.group(1))] = m.group(2)
    return table


def defined():
    found = set()
    for path in glob.glob(os.path.join(RES, '*', '*')):
        folder, name = os.path.basename(os.path.dirname(path)), os.path.basename(path)
        kind = folder.split('-')[0]
        if kind == 'values':
            if name in ('public.xml', 'ids.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            for tag, n in re.findall(r'<(string|color|dimen|style|attr|item type="id")\s+name="([\w.]+)"', text):
                found.add(('id' if tag.startswith('item') else tag, n))
        else:
            found.add((kind, name.split('.')[0]))
            if kind == 'layout':
                for n in re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8').read()):
                    found.add(('id', n))
    return found


def main():
    table, found = pinned(), defined()
    code_ids = set()
    for path in glob.glob(os.path.join(JAVA, '**/*.java'), recursive=True):
        code_ids.update(re.findall(r'\bR\.id\.(\w+)', open(path, encoding='utf-8').read()))
    extra = sorted(code_ids | {n for kind, n in found if kind == 'id'})
    with open(os.path.join(RES, 'values/ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines('    <item type="id" name="%s"/>\n' % n for n in extra)
        f.write('</resources>\n')
    found.update(('id', n) for n in extra)
    with open(os.path.join(RES, 'values/public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for kind, name in sorted(found):
            if (kind, name) in table:
                f.write('    <public type="%s" name="%s" id="%s"/>\n' % (kind, name, table[(kind, name)]))
        f.write('</resources>\n')


if __name__ == '__main__':
    main()
