#!/usr/bin/env python3
# (src/build/fixpoint.py) A developer tool, not part of the build: run from the checkout as
#   python3 src/build/fixpoint.py [--from-empty | --try PATH...]
# It uses clean builds: stale classes in target/ would hide failures.
# Run from a worktree root. Compiles; adds every staged source file with an error to
# src/build/excluded-sources.txt; repeats until the build is green.
#   --from-empty : start from an empty list (recompute the whole list: brings in every file that now compiles)
#   --try F...   : remove these paths (relative to src/main/java) from the list first, then fix up
import subprocess, re, sys, os
top = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip()
os.chdir(top)
LIST = 'src/build/excluded-sources.txt'
cur = [l.strip() for l in open(LIST) if l.strip()]
if '--from-empty' in sys.argv:
    cur = []
if '--try' in sys.argv:
    tr = set(sys.argv[sys.argv.index('--try') + 1:])
    cur = [c for c in cur if c not in tr]
open(LIST, 'w').write(''.join(c + '\n' for c in sorted(set(cur))))
pat = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?' + re.escape(top) + r'/target/staged/([^:]+\.(?:kt|java))[:\s]')
for rnd in range(40):
    r = subprocess.run(['mvn', '-o', '-B', '-q', 'clean', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(f'/tmp/fixpoint-{os.path.basename(top)}-{rnd}.log', 'w').write(out)
    bad = set()
    for l in out.splitlines():
        m = pat.match(l)
        if m: bad.add(m.group(1))
    cur = [l.strip() for l in open(LIST) if l.strip()]
    print(f'round {rnd}: rc={r.returncode} failing files={len(bad)} listed={len(cur)}', flush=True)
    if r.returncode == 0: break
    if not bad:
        print(out[-4000:]); sys.exit(1)
    open(LIST, 'w').write(''.join(c + '\n' for c in sorted(set(cur) | bad)))
