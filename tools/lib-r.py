#!/usr/bin/env python3
"""Writes R.java for each AAR package: the names of the AAR's own R.txt, with the app's values (aapt's R.txt).
Usage: lib-r.py APP_R_TXT OUT_DIR AAR_DIR..."""
import os, re, sys

def read(path):
    table = {}
    for line in open(path, encoding='utf-8'):
        m = re.match(r'(int(?:\[\])?) (\w+) (\w+) (.*)', line.strip())
        if m:
            table[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return table

app = read(sys.argv[1])
for aar in sys.argv[3:]:
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
    types = {}
    for (rtype, name) in read(os.path.join(aar, 'R.txt')):
        # android:lStar is gone from the framework that aapt links against: its index is the library's own lStar
        key = (rtype, name) if (rtype, name) in app else (rtype, name.replace('_android_', '_'))
        if key in app:
            types.setdefault(rtype, []).append((name,) + app[key])
    out = os.path.join(sys.argv[2], *pkg.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for rtype in sorted(types):
            f.write('  public static final class %s {\n' % rtype)
            for name, jtype, value in sorted(types[rtype]):
                f.write('    public static final %s %s = %s;\n' % (jtype, name, value))
            f.write('  }\n')
        f.write('}\n')
