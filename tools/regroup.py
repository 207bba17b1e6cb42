#!/usr/bin/env python3
"""Build tool: rewrites left-out.txt grouped by part (../shared/parts.txt), sorted, with the header; each line keeps its
reason (the comment above its group and any comment after the line)."""
import collections, os, re, sys
repo = sys.argv[1] if len(sys.argv) > 1 else '.'
list_file = sys.argv[2] if len(sys.argv) > 2 else os.path.join(repo, 'left-out.txt')
order = ['core', 'design', 'platform', 'start', 'account', 'home-kids', 'tv', 'product', 'player', 'myvideos', 'shared-rest',
         'older-b', 'older-a']
parts = {}
for l in open(os.path.join(repo, '../shared/parts.txt')):
    if l.startswith('#') or '\t' not in l: continue
    p, part = l.rstrip('\n').split('\t'); parts[p] = part
lines = [l.rstrip('\n') for l in open(list_file)]
head = []
for l in lines:
    if not l.startswith('#'): break
    head.append(l)
none = '# Fails to compile (no reason written yet).'
reason, lo, prev = none, {}, ''
for n, l in enumerate(lines[len(head):]):
    if re.match(r'# \S+: \d+ files$', l): l, reason = '', none
    elif l.startswith('#'): reason = reason + '\n' + l if prev.startswith('#') else l
    elif l.split('#')[0].strip() and os.path.exists(os.path.join(repo, l.split('#')[0].strip())):
        lo[l.split('#')[0].strip()] = (reason, l.strip(), n)
    prev = l
groups = collections.defaultdict(list)
for p in sorted(lo): groups[parts.get(p, 'shared-rest')].append(p)
out = head + ['']
for part in order:
    if groups[part]:
        out += [f'# {part}: {len(groups[part])} files', '']
        for r in sorted({lo[p][0] for p in groups[part]}, key=lambda r: min(lo[p][2] for p in groups[part] if lo[p][0] == r)):
            out += [r] + [lo[p][1] for p in groups[part] if lo[p][0] == r] + ['']
open(list_file, 'w').write('\n'.join(out).rstrip('\n') + '\n')
print(len(lo), 'left out')
