#!/usr/bin/env python3
"""Adds to build/excluded.txt every file that fails to compile, and repeats until the build
compiles: the set of folders that compile now, found by the compiler. Usage: python3 build/shrink.py
[--reset]; --reset first drops the computed part (below MARK), keeping the lines above it."""
import re, subprocess, os, sys
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MARK = '# --- computed by build/shrink.py ---'
listing = os.path.join(root, 'build/excluded.txt')
kept = open(listing).read().split(MARK)[0].rstrip('\n') + '\n'
if '--reset' in sys.argv:
    open(listing, 'w').write(kept + MARK + '\n')
elif MARK not in open(listing).read():
    open(listing, 'a').write(MARK + '\n')
pat = re.compile(r'^(?:e: )?(?:file://)?\S*?target/src/(\S+?\.(?:kt|java)):\d+:(?:\d+:)? ?error:')
for round_ in range(30):
    env = dict(os.environ, KEEP_GOING='1', LOG_LINES='0')
    r = subprocess.run(['mvn', '-B', '-q', '-o', 'compile'], cwd=root, env=env, capture_output=True, text=True)
    bad = set()
    # javac runs against Kotlin's output: while Kotlin fails, javac's errors are only its absence.
    for log in ('kotlinc-main.log', 'javac-main.log'):
        try: text = open(os.path.join(root, 'app/target', log), errors='replace').read()
        except OSError: continue
        for line in text.splitlines():
            m = pat.match(line)
            if m: bad.add(m.group(1))
        if bad: break
    print(f'round {round_}: rc={r.returncode}, {len(bad)} files fail', flush=True)
    if not bad:
        if r.returncode: print(r.stdout[-3000:], r.stderr[-3000:]); sys.exit(1)
        break
    with open(listing, 'a') as f:
        for d in sorted(bad): f.write(d + '\n')
