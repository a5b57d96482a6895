#!/usr/bin/env python3
"""Flat, pinned closure of the roots in tools/deps-roots.txt, walked from the POMs in ~/.m2 (missing ones are
fetched with mvn). Highest version wins; a POM's own dependencyManagement (and imported BOMs) bumps artifacts
already in the graph. Prints `aar|jar g:a:v`, or with -x the <dependencies> fragment; notes go to stderr."""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor
from fnmatch import fnmatch
M2, HERE, P = os.path.expanduser('~/.m2/repository'), os.path.dirname(os.path.abspath(__file__)), {}
def path(g, a, v, ext='pom'): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
def fetch(gavs, ext='pom'):
    todo = [x for x in set(gavs) if not os.path.exists(path(*x, ext))]
    with ThreadPoolExecutor(8) as ex: list(ex.map(lambda x: subprocess.run(['mvn', '-B', '-q', 'dependency:get',
        f'-Dartifact={":".join(x)}:{ext}', '-Dtransitive=false'], capture_output=True), todo))
def vkey(v):  # Gradle-like ordering: numbers beat words, 1.0 > 1.0-rc1, 1.0.1 > 1.0
    return [(2, int(p), '') if p.isdigit() else (1, 0, p.lower()) for p in re.findall(r'\d+|[A-Za-z]+', v)] + [(1.5, 0, '')]
def pom(g, a, v):  # -> (props, packaging, deps [(g,a,v,scope,optional)], managed {g:a: v})
    if (g, a, v) in P: return P[(g, a, v)]
    fetch([(g, a, v)])
    if not os.path.exists(path(g, a, v)): print(f'refused {g}:{a}:{v}', file=sys.stderr); P[(g, a, v)] = None; return None
    r = ET.parse(path(g, a, v)).getroot()
    for e in r.iter(): e.tag = e.tag.split('}')[-1]
    t = lambda e, k, d=None: (e.findtext(k) or d or '').strip()
    par = r.find('parent'); pp = pom(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version')) if par is not None else None
    props = dict(pp[0]) if pp else {}
    props.update({e.tag: (e.text or '').strip() for e in r.findall('properties/*')})
    props.update({'project.groupId': g, 'project.artifactId': a, 'project.version': v, 'pom.version': v, 'version': v, 'project.parent.version': t(par, 'version') if par is not None else v})
    def s(x):
        for _ in range(9): x = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), x)
        return re.sub(r'^\[([^,\]]+)[,\]].*', r'\1', x)  # hard or lower-bounded range -> its lower bound
    own = {}
    for d in r.findall('dependencyManagement/dependencies/dependency'):
        dg, da, dv = s(t(d, 'groupId')), s(t(d, 'artifactId')), s(t(d, 'version'))
        if t(d, 'scope') == 'import': own.update((pom(dg, da, dv) or [0, 0, 0, {}])[3])
        else: own[f'{dg}:{da}'] = dv
    man = dict(pp[3]) if pp else {}; man.update(own)
    deps = [(s(t(d, 'groupId')), s(t(d, 'artifactId')), s(t(d, 'version')) or man.get(f"{s(t(d, 'groupId'))}:{s(t(d, 'artifactId'))}", ''),
             t(d, 'scope', 'compile'), t(d, 'optional') == 'true') for d in r.findall('dependencies/dependency')]
    if 'published-with-gradle-metadata' in open(path(g, a, v)).read() and t(r, 'packaging', 'jar') == 'jar' and not any(
            d[1] in (a + '-jvm', a + '-android') for d in deps):  # a multiplatform root whose POM omits its JVM part
        fetch([(g, a, v)], 'module')
        for x in json.load(open(path(g, a, v, 'module'))).get('variants', []) if os.path.exists(path(g, a, v, 'module')) else []:
            at = x.get('available-at')
            if at and x['attributes'].get('org.gradle.usage') == 'java-runtime': deps.append((at['group'], at['module'], at['version'], 'compile', False))
    P[(g, a, v)] = (props, t(r, 'packaging', 'jar'), (pp[2] if pp else []) + deps, own)
    return P[(g, a, v)]
roots, drop, force = [], [], {}
for ln in open(os.path.join(HERE, 'deps-roots.txt')):
    ln = ln.split('#')[0].strip()
    if ln.startswith('-'): drop.append(ln[1:])
    elif ln.startswith('='): g, a, v = ln[1:].split(':'); force[f'{g}:{a}'] = v
    elif ln: roots.append(ln.split(':'))
chosen, dropped = {f'{g}:{a}': v for g, a, v in roots}, set()
while True:
    seen, cons, queue = set(), {}, [f'{g}:{a}' for g, a, v in roots]
    while queue:
        fetch([tuple(k.split(':')) + (force.get(k, chosen[k]),) for k in queue])
        nxt = []
        for k in queue:
            if k in seen: continue
            seen.add(k); p = pom(*k.split(':'), force.get(k, chosen[k]))
            for dg, da, dv, sc, opt in (p[2] if p else []):
                dk = f'{dg}:{da}'
                if sc not in ('compile', 'runtime') or opt or not dv: continue
                if any(fnmatch(dk, x) for x in drop): dropped.add(f'{dk} (from {k})'); continue
                if dk not in chosen or vkey(dv) > vkey(chosen[dk]): chosen[dk] = dv
                nxt.append(dk)
            for mk, mv in (p[3] if p else {}).items(): cons[mk] = max(cons.get(mk, mv), mv, key=vkey)
        queue = nxt
    bump = {k: cons[k] for k in seen if k in cons and vkey(cons[k]) > vkey(chosen[k])}
    if not bump: break
    chosen.update(bump)
for x in sorted(dropped): print('dropped', x, file=sys.stderr)
for k in sorted(seen):
    v = force.get(k, chosen[k]); p = pom(*k.split(':'), v); g, a = k.split(':'); aar = p and p[1] == 'aar'
    if not p or p[1] == 'pom': continue
    print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{'<type>aar</type>' if aar else ''}"
          '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
          if '-x' in sys.argv else f"{'aar' if aar else 'jar'} {k}:{v}")
