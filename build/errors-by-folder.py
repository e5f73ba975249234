#!/usr/bin/env python3
"""Groups kotlinc and javac error lines by source folder: per folder, its error count, the files with
errors, and each distinct message with how often it occurs."""
import re, sys, collections
pat = re.compile(r'^(?:e: )?(?:file://)?(\S*?(?:target/src|stubs/libs/src|generated-sources/r)/(\S+?\.(?:kt|java))):(?:(\d+):)?(?:\d+:)? ?error: (.*)$')
folders = collections.defaultdict(lambda: [collections.Counter(), collections.Counter()])
for log in sys.argv[1:]:
    try: lines = open(log, errors='replace').read().splitlines()
    except OSError: continue
    for i, line in enumerate(lines):
        m = pat.match(line)
        if not m: continue
        path, msg = m.group(2), m.group(4)
        if msg.startswith('cannot find symbol'):  # javac names the symbol two lines on
            msg += ' ' + ' '.join(l.strip() for l in lines[i + 1:i + 4] if l.strip().startswith(('symbol', 'location')))
        msg = re.sub(r'\s+', ' ', msg)[:160]
        f = folders[path.rsplit('/', 1)[0] if '/' in path else '.']
        f[0][path.rsplit('/', 1)[-1]] += 1
        f[1][msg] += 1
total = sum(sum(f[0].values()) for f in folders.values())
print(f'{total} errors in {len(folders)} folders (paths relative to src/main/java or stubs/libs/src)\n')
for d in sorted(folders):
    files, msgs = folders[d]
    print(f'## {d}  ({sum(files.values())} errors, {len(files)} files)')
    print('   files: ' + ', '.join(f'{k}({v})' for k, v in files.most_common()))
    for msg, n in msgs.most_common(40):
        print(f'   {n:4d}  {msg}')
    if len(msgs) > 40: print(f'   ... {len(msgs) - 40} more distinct messages')
    print()
