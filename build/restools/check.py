#!/usr/bin/env python3
"""Check every app R.<type>.<name> reference in src/ and pending/ against the generated R.java."""
import re, sys, subprocess, collections
r = open('target/android/gen/com/jhu/findmyway2/R.java').read()
have = collections.defaultdict(set)
cur = None
for line in r.splitlines():
    m = re.match(r'\s*public static final class (\w+)', line)
    if m: cur = m.group(1); continue
    m = re.match(r'\s*public static final int(?:\[\])? (\w+)\s*=', line)
    if m and cur: have[cur].add(m.group(1))
out = subprocess.run([sys.executable, 'build/restools/refs.py'], capture_output=True, text=True).stdout
missing = collections.defaultdict(list)
total = 0
for line in out.splitlines():
    t, n, *fs = line.split()
    total += 1
    if n not in have.get(t, ()):
        missing[t].append((n, fs))
print('references:', total, 'missing:', sum(len(v) for v in missing.values()))
for t in sorted(missing):
    for n, fs in missing[t]:
        print(f'  R.{t}.{n}  ({fs[0]}{" +%d" % (len(fs)-1) if len(fs) > 1 else ""})')
