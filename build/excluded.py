#!/usr/bin/env python3
"""Prints the paths of the list file argv[2] that build/excluded.txt (argv[1]) doesn't leave out."""
import sys, os
ex = [l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
for f in open(sys.argv[2]).read().split('\n'):
    if not f: continue
    d = os.path.dirname(f)
    if any(f == e or d == e or (e.endswith('/**') and (d + '/').startswith(e[:-2])) for e in ex): continue
    print(f)
