#!/usr/bin/env python3
"""Gradle-like ("highest version wins") resolution of the Android dependency graph,
written out as a flat Maven dependency list (deps/pom.xml, used as <parent>).
Why: AndroidX/KMP POMs reference AARs without <type>aar</type> (Maven then looks for a
missing .jar), use strict ranges [x] that Maven cannot reconcile, and Maven's
nearest-wins picks stale versions (e.g. collection 1.0.0 under Compose 1.7).
Input: tools/direct-deps.txt lines  'group:artifact:version[:scope]'.
POMs are read from ~/.m2 (missing ones are fetched with mvn dependency:get)."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
HERE = os.path.dirname(os.path.abspath(__file__))
def vkey(v):
    out = []
    for x in re.split(r'[.-]', v):
        out.append((1, int(x), '') if x.isdigit() else (0, 0, x))
    return out
def clean(v):
    v = v.strip()
    if v.startswith('[') or v.startswith('('):
        v = v.strip('[]()').split(',')[0] or v.strip('[]()').split(',')[1]
    return v.strip()
_cache = {}
def pom_path(g, a, v): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
def fetch(g, a, v):
    subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, cwd=os.path.expanduser('~'))
def load(g, a, v):
    k = (g, a, v)
    if k in _cache: return _cache[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p): fetch(g, a, v)
    if not os.path.exists(p):
        _cache[k] = None; return None
    txt = re.sub(r'\sxmlns="[^"]+"', '', open(p, encoding='utf-8').read(), count=1)
    root = ET.fromstring(txt)
    props = {'project.version': v, 'project.groupId': g, 'version': v}
    mgmt = {}
    par = root.find('parent')
    if par is not None:
        pp = load(par.findtext('groupId'), par.findtext('artifactId'), par.findtext('version'))
        if pp: props.update(pp['props']); mgmt.update(pp['mgmt'])
    pe = root.find('properties')
    if pe is not None:
        for c in pe: props[c.tag] = (c.text or '').strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
        return s
    for d in root.findall('dependencyManagement/dependencies/dependency'):
        if d.findtext('scope') == 'import': continue
        mgmt[(sub(d.findtext('groupId')), sub(d.findtext('artifactId')))] = sub(d.findtext('version'))
    deps = []
    for d in root.findall('dependencies/dependency'):
        sc = d.findtext('scope') or 'compile'
        if sc not in ('compile', 'runtime') or (d.findtext('optional') or '').strip() == 'true': continue
        dg, da = sub(d.findtext('groupId')), sub(d.findtext('artifactId'))
        dv = sub(d.findtext('version') or mgmt.get((dg, da), ''))
        if not dv or '${' in dv: continue
        deps.append((dg, da, clean(dv)))
    info = {'packaging': sub(root.findtext('packaging') or 'jar'), 'deps': deps, 'props': props, 'mgmt': mgmt}
    if info['packaging'] == 'jar' and not any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _ in deps):
        r = module_redirect(g, a, v)
        if r and r[1] != a: info['deps'] = deps + [r]
    _cache[k] = info
    return info
import json
def module_redirect(g, a, v):
    """Gradle module metadata 'available-at' of a KMP root without a POM redirect (koin-core -> koin-core-jvm)."""
    if g.startswith('androidx.'): return None
    p = pom_path(g, a, v)[:-4] + '.module'
    if not os.path.exists(p):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:module', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, cwd=os.path.expanduser('~'))
    if not os.path.exists(p): return None
    best = None
    for var in json.load(open(p)).get('variants', []):
        at, attrs = var.get('available-at'), var.get('attributes', {})
        plat = attrs.get('org.jetbrains.kotlin.platform.type')
        if at and plat in ('androidJvm', 'jvm') and attrs.get('org.gradle.usage') == 'java-runtime':
            if best is None or plat == 'androidJvm': best = (at['group'], at['module'], at['version'])
    return best
def is_kmp_root(g, a, info):
    return any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _ in info['deps'])
DROP = []  # (group regex, artifact regex): left out of the flat list
FORCE = []  # (group regex, artifact regex, version): aligns atomic groups like Gradle's constraints
def forced(ga):
    for gr, ar, v in FORCE:
        if re.fullmatch(gr, ga[0]) and re.fullmatch(ar, ga[1]): return v
    return None
def resolve(roots):
    sel = {}
    while True:
        req = {}; scope = {}
        stack = [(g, a, v, s) for g, a, v, s in roots]
        seen = set()
        while stack:
            g, a, v, s = stack.pop()
            req.setdefault((g, a), set()).add(v)
            if scope.get((g, a)) != 'compile': scope[(g, a)] = s if scope.get((g, a)) is None else ('compile' if s == 'compile' else scope[(g, a)])
            vv = sel.get((g, a), v)
            if ((g, a, vv, s)) in seen: continue
            seen.add((g, a, vv, s))
            info = load(g, a, vv)
            if not info: continue
            for dg, da, dv in info['deps']: stack.append((dg, da, dv, s))
        new = {ga: forced(ga) or max(vs, key=vkey) for ga, vs in req.items()}
        if new == sel: return sel, scope
        sel = new
def main():
    roots = []
    for line in open(os.path.join(HERE, 'direct-deps.txt')):
        line = line.split('#')[0].strip()
        if not line: continue
        if line.startswith('!'):
            g, a = line[1:].split(':'); DROP.append((g.replace('.', r'\.').replace('*', '.*'), a.replace('*', '.*'))); continue
        if line.startswith('='):
            g, a, v = line[1:].split(':'); FORCE.append((g.replace('.', r'\.').replace('*', '.*'), a.replace('*', '.*'), v)); continue
        p = line.split(':')
        roots.append((p[0], p[1], p[2], p[3] if len(p) > 3 else 'compile'))
    sel, scope = resolve(roots)
    out = []
    for (g, a), v in sorted(sel.items()):
        info = load(g, a, v)
        if info is None: print('MISSING POM', g, a, v, file=sys.stderr); continue
        if is_kmp_root(g, a, info) or info['packaging'] == 'pom': continue
        if any(re.fullmatch(gr, g) and re.fullmatch(ar, a) for gr, ar in DROP): continue
        t = 'aar' if info['packaging'] == 'aar' else 'jar'
        sc = scope[(g, a)]
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   + (f'<type>{t}</type>' if t != 'jar' else '') + (f'<scope>{sc}</scope>' if sc != 'compile' else '')
                   + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    head = '''<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED by tools/lockdeps.py from tools/direct-deps.txt (do not edit): the flat, "highest version wins"
     Android dependency set. Every entry excludes its transitive dependencies (already flattened here). -->
<project xmlns="http://maven.apache.org/POM/4.0.0">
  <modelVersion>4.0.0</modelVersion>
  <groupId>net.jalvatec</groupId>
  <artifactId>app-deps</artifactId>
  <version>1</version>
  <packaging>pom</packaging>
  <dependencies>
'''
    os.makedirs(os.path.join(HERE, '..', 'deps'), exist_ok=True)
    with open(os.path.join(HERE, '..', 'deps', 'pom.xml'), 'w') as f:
        f.write(head + '\n'.join(out) + '\n  </dependencies>\n</project>\n')
    print(len(out), 'dependencies written to deps/pom.xml')
main()
