#!/usr/bin/env python3
"""Run by hand, not by the build: tools/seed-pom.xml -> the flattened dependency list of pom.xml.
Maven can't resolve the AndroidX graph itself (AAR POMs name their AAR dependencies without a type, and KMP POMs use
exact ranges), so every groupId:artifactId seen at several versions is pinned to its highest in the seed's
dependencyManagement (jar and aar keys), until stable; then the flat list is written with each artifact's real packaging
and spliced into pom.xml between the GENERATED markers.  Usage: python3 tools/pinmax.py tools/seed-pom.xml pom.xml"""
import os, re, subprocess, sys
from functools import cmp_to_key
seed, target = sys.argv[1], sys.argv[2]
DP = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1'
work = os.path.dirname(os.path.abspath(seed))
repo = os.path.expanduser('~/.m2/repository')

def vkey(v): return [int(x) if x.isdigit() else x for x in re.split(r'[.\-]', v)]
def cmpv(a, b):
    for x, y in zip(vkey(a), vkey(b)):
        if x == y: continue
        if type(x) == type(y): return -1 if x < y else 1
        return -1 if isinstance(x, str) else 1
    return len(vkey(a)) - len(vkey(b))
def mvn(*args):
    r = subprocess.run(['mvn', '-q', '-B', '-f', seed, *args], capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr
def pin(vers):
    p = open(seed).read()
    for (g, a), v in vers.items():
        p = re.sub(r'<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>[^<]*</version>(<type>aar</type>)?</dependency>\n'
                   % (re.escape(g), re.escape(a)), '', p)
        p = p.replace('<dependencyManagement><dependencies>\n', '<dependencyManagement><dependencies>\n' + ''.join(
            '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s</dependency>\n' % (g, a, v, t)
            for t in ['', '<type>aar</type>']), 1)
        print('pin', g, a, v)
    open(seed, 'w').write(p)
GAV = r'([\w.\-]+):([\w.\-]+):(?:jar|aar|pom):\[?([\w.\-]+?)(?:,[\w.\-]+)?\]?(?=[\s,:\]]|$)'
for it in range(30):
    rc, out = mvn(DP + ':tree', '-Dverbose', '-DoutputFile=' + os.path.join(work, 'vtree.txt'))
    vers = {}
    text = out if rc else open(os.path.join(work, 'vtree.txt')).read()
    if rc and 'version conflict' not in out: print(out[-4000:]); sys.exit(1)
    for m in re.finditer(GAV, text):
        vers.setdefault((m.group(1), m.group(2)), set()).add(m.group(3))
    multi = {k: sorted(v, key=cmp_to_key(cmpv))[-1] for k, v in vers.items() if len(v) > 1 and k[1] != 'listenablefuture'}
    if not multi and not rc: print('stable after', it); break
    pin(multi)
rc, out = mvn(DP + ':collect', '-DoutputFile=' + os.path.join(work, 'list.txt'))
if rc: print(out[-4000:]); sys.exit(1)
rank = {'provided': 0, 'compile': 1, 'runtime': 1, 'test': 2}
rows = {}
for line in open(os.path.join(work, 'list.txt')):
    m = re.match(r'\s+([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+):(\w+)', line)
    if not m: continue
    g, a, t, v, s = m.groups()
    pf = os.path.join(repo, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))
    pk = 'jar'
    if os.path.exists(pf):
        mm = re.search(r'<packaging>(\w+)</packaging>', open(pf).read())
        if mm: pk = mm.group(1)
    if pk == 'pom': continue            # KMP roots with no artifact of their own
    if g.startswith(('org.jetbrains.compose', 'org.jetbrains.androidx', 'org.jetbrains.skiko')): continue  # desktop Compose; Android uses androidx
    pk = {'bundle': 'jar'}.get(pk, pk)
    prev = rows.get((g, a))
    if prev is None or rank[s] < rank[prev[2]]: rows[(g, a)] = (v, pk, s)
def gradle_root(g, a, v):                # a KMP root: its POM points Gradle at the -android / -jvm variant
    pf = os.path.join(repo, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))
    return os.path.exists(pf) and 'published-with-gradle-metadata' in open(pf).read()
for (g, a) in list(rows):               # the -android / -jvm variant is the one Gradle would pick
    if ((g, a + '-android') in rows or (g, a + '-jvm') in rows) and gradle_root(g, a, rows[(g, a)][0]): del rows[(g, a)]
xml = []
for (g, a), (v, pk, s) in sorted(rows.items()):
    sc = {'compile': '', 'runtime': '', 'test': '<scope>test</scope>', 'provided': '<scope>provided</scope>'}[s]
    t = '<type>aar</type>' if pk == 'aar' else ''
    xml.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s'
               '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' % (g, a, v, t, sc))
for f in ('vtree.txt', 'list.txt'):
    if os.path.exists(os.path.join(work, f)): os.remove(os.path.join(work, f))
t = open(target).read()
a = t.index('-->\n', t.index('<!-- BEGIN GENERATED')) + 4
b = t.index('    <!-- END GENERATED -->')
open(target, 'w').write(t[:a] + '\n'.join(xml) + '\n' + t[b:])
print(len(xml), 'dependencies spliced into', target)
