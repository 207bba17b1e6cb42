#!/usr/bin/env python3
"""Build helper: rewrites left-out.txt grouped by part (../shared/parts.txt), sorted, with the header."""
import collections, os, sys
repo = sys.argv[1] if len(sys.argv) > 1 else '.'
list_file = sys.argv[2] if len(sys.argv) > 2 else os.path.join(repo, 'left-out.txt')
issue = {'core': 3, 'design': 4, 'platform': 5, 'start': 6, 'account': 7, 'home-kids': 8, 'tv': 9, 'product': 10,
         'player': 11, 'myvideos': 12, 'shared-rest': 13, 'older-b': 14, 'older-a': 15}
parts = {}
for l in open(os.path.join(repo, '../shared/parts.txt')):
    if l.startswith('#') or '\t' not in l: continue
    p, part = l.rstrip('\n').split('\t'); parts[p] = part
lo = sorted({l.split('#')[0].strip() for l in open(list_file) if l.split('#')[0].strip()})
lo = [p for p in lo if os.path.exists(os.path.join(repo, p))]
groups = collections.defaultdict(list)
for p in lo: groups[parts.get(p, 'shared-rest')].append(p)
out = ['# First-commit source files not in the build yet (read by tools/AndroidPrep.java; this list only shrinks).',
       '# Each fails to compile today, mostly on names that no file holds yet or on files above it in this list;',
       '# the issue named in its group brings it in.', '']
for part in issue:
    if groups[part]:
        out.append(f'# {part} (issue {issue[part]}): {len(groups[part])} files')
        out += groups[part] + ['']
open(list_file, 'w').write('\n'.join(out))
print(len(lo), 'left out')
