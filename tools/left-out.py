#!/usr/bin/env python3
"""Recomputes left-out.txt: compiles, puts every first-commit file that has an error on the list, and repeats until
the build compiles. With --reset it starts from the files that stay out for good (the R$*.java copies of R), so files
that compile now come back in. Run by hand: python3 tools/left-out.py [--reset]"""
import os, re, subprocess, sys, time
os.chdir(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
LIST = 'left-out.txt'
def listed(): return [l.strip() for l in open(LIST) if l.strip()] if os.path.exists(LIST) else []
def write(paths): open(LIST, 'w').write(''.join(p + '\n' for p in sorted(set(paths))))
if '--reset' in sys.argv:
    write([p for p in listed() if re.search(r'/R\$\w+\.java$', p)])
for it in range(60):
    t = time.time()
    r = subprocess.run(['mvn', '-q', '-B', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open('target/left-out-%d.log' % it, 'w').write(out)
    bad = set(re.findall(r'^(?:e: |\[ERROR\] )file://(\S+?\.(?:kt|java)):\d+:\d+ ', out, re.M))
    bad |= set(re.findall(r'^\[ERROR\] (/\S+?\.(?:java|kt)):\[\d+,\d+\]', out, re.M))
    found = set()
    for b in bad:
        if '/target/sources/' not in b: print('error outside the linked sources:', b); continue
        p = 'src/main/java/' + b.split('/target/sources/', 1)[1]
        if os.path.exists(p): found.add(p)
        else: print('error in a stub:', b)
    print('round %d: %d files with errors (%.0fs)' % (it, len(found), time.time() - t), flush=True)
    if r.returncode == 0: print(len(listed()), 'files left out'); break
    if not found: print(out[-3000:]); sys.exit(1)
    write(listed() + list(found))
