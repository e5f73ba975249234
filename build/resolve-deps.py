#!/usr/bin/env python3
"""Flattens the transitive closure of deps.txt (g:a:v:type lines) from POMs in ~/.m2, highest version wins."""
import os, re, sys, subprocess, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]
def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
def get_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'], capture_output=True)
    if not os.path.exists(p):
        return None
    t = ET.parse(p).getroot()
    for e in t.iter():
        if e.tag.startswith(NS): e.tag = e.tag[len(NS):]
    return t
cache = {}
def info(g, a, v):
    k = (g, a, v)
    if k in cache: return cache[k]
    t = get_pom(g, a, v)
    if t is None:
        cache[k] = None; return None
    props = {}; dm = {}
    par = t.find('parent')
    if par is not None:
        pi = info(par.findtext('groupId'), par.findtext('artifactId'), par.findtext('version'))
        if pi: props.update(pi['props']); dm.update(pi['dm'])
    props['project.version'] = v; props['version'] = v; props['project.groupId'] = g
    pr = t.find('properties')
    if pr is not None:
        for e in pr: props[e.tag] = (e.text or '').strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
        return s
    for d in t.findall('dependencyManagement/dependencies/dependency'):
        dm[(sub(d.findtext('groupId')), sub(d.findtext('artifactId')))] = sub(d.findtext('version'))
    deps = []
    for d in t.findall('dependencies/dependency'):
        sc = d.findtext('scope') or 'compile'
        if sc in ('test', 'provided', 'system') or (d.findtext('optional') or '').strip() == 'true': continue
        dg, da = sub(d.findtext('groupId')), sub(d.findtext('artifactId'))
        dv = sub(d.findtext('version')) or dm.get((dg, da), '')
        dv = dv.strip('[]()').split(',')[0]
        ex = {(e.findtext('groupId'), e.findtext('artifactId')) for e in d.findall('exclusions/exclusion')}
        deps.append((dg, da, dv, ex))
    r = {'props': props, 'dm': dm, 'deps': deps, 'packaging': sub(t.findtext('packaging') or 'jar')}
    cache[k] = r
    return r
best = {}; pinned = {}; types = {}
for line in open(sys.argv[1]).read().split():
    g, a, v, ty = line.split(':')[:4]
    pinned[(g, a)] = v; types[(g, a)] = ty
queue = [(g, a, v, frozenset()) for (g, a), v in pinned.items()]
seen = set()
skip = set(l.strip() for l in open(sys.argv[2]).read().split()) if len(sys.argv) > 2 else set()
while queue:
    g, a, v, ex = queue.pop()
    if f'{g}:{a}' in skip or (g, '*') in ex: continue
    if (g, a) in pinned: v = pinned[(g, a)]
    if (g, a, v) in seen: continue
    seen.add((g, a, v))
    if (g, a) not in best or vkey(v) > vkey(best[(g, a)]): best[(g, a)] = v
    i = info(g, a, v)
    if i is None:
        print(f'# missing pom {g}:{a}:{v}', file=sys.stderr); continue
    types.setdefault((g, a), i['packaging'])
    for dg, da, dv, dex in i['deps']:
        if (dg, da) in ex or ('*', '*') in ex: continue
        queue.append((dg, da, dv, ex | frozenset(dex)))
for (g, a), v in sorted(best.items()):
    ty = types.get((g, a), 'jar')
    if ty == 'bundle': ty = 'jar'
    print(f'{g}:{a}:{v}:{ty}')
