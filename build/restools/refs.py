#!/usr/bin/env python3
"""List the app R references (type name file) in src/ and pending/ sources."""
import os, re, sys, collections
root = sys.argv[1] if len(sys.argv) > 1 else '.'
pat = re.compile(r'(?<![\w.])(?:com\.jhu\.findmyway2\.)?R\s*\.\s*(\w+)\s*\.\s*(\w+)')
pat2 = re.compile(r'com\.jhu\.findmyway2\.R\.(\w+)\.(\w+)')
refs = collections.defaultdict(set)
for top in ('src', 'pending', 'stubs'):
    for d, _, fs in os.walk(os.path.join(root, top)):
        for f in fs:
            if not f.endswith(('.java', '.kt')): continue
            p = os.path.join(d, f)
            s = open(p, encoding='utf-8', errors='replace').read()
            uses_app_r = 'import com.jhu.findmyway2.R' in s or re.search(r'^package com\.jhu\.findmyway2\s*;?\s*$', s, re.M)
            found = set(pat2.findall(s))
            if uses_app_r:
                # strip comments roughly
                found |= set(pat.findall(s))
            for t, n in found:
                refs[(t, n)].add(os.path.relpath(p, root))
for (t, n), fs in sorted(refs.items()):
    print(t, n, ' '.join(sorted(fs)))
