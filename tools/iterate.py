#!/usr/bin/env python3
"""Build tool: compile; every source file with a compile error goes on left-out.txt; repeat until green.
Usage: iterate.py REPO [max_rounds]   (run from anywhere; uses mvn -o compile)"""
import os, re, subprocess, sys, time
repo = os.path.abspath(sys.argv[1]); rounds = int(sys.argv[2]) if len(sys.argv) > 2 else 30
stage = os.path.join(repo, 'target/app-sources/')
def leftout():
    p = os.path.join(repo, 'left-out.txt')
    return [l.split('#')[0].strip() for l in open(p)] if os.path.exists(p) else []
for r in range(rounds):
    t = time.time()
    p = subprocess.run(['mvn', '-B', '-o', '-q', 'compile', '-Dmaven.test.skip=true'], cwd=repo, capture_output=True, text=True)
    out = p.stdout + p.stderr
    open(os.path.join(repo, 'target/last-compile.log'), 'w').write(out)
    bad = set()
    for m in re.finditer(r'(?:e: file://|\[ERROR\] )(/[^\s:\[]+\.(?:kt|java))', out):
        f = m.group(1)
        if f.startswith(stage):
            rel = f[len(stage):]
            if os.path.exists(os.path.join(repo, 'src/main/java', rel)): bad.add('src/main/java/' + rel)
            elif os.path.exists(os.path.join(repo, 'stubs/sdk', rel)): print('STUB ERROR', rel)
    print(f'round {r}: rc={p.returncode} {len(bad)} files with errors ({time.time()-t:.0f}s)', flush=True)
    if p.returncode == 0: break
    if not bad:
        print(out[-5000:]); break
    lo = leftout()
    with open(os.path.join(repo, 'left-out.txt'), 'a') as f:
        if bad - set(lo): f.write('\n# Fails to compile (no reason written yet).\n')
        for b in sorted(bad - set(lo)): f.write(b + '\n')
