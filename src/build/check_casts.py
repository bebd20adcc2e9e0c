#!/usr/bin/env python3
"""Checks the views the code finds by id against src/main/res/layout: the type each findViewById
(Java cast or declared type, Kotlin type argument, `as`) or view binding names must be the layout
view's class or a supertype, and a view whose LayoutParams the code casts to X.LayoutParams must sit
in an X. Also lists RecyclerViews whose layout sets no layoutManager while no code that names the
layout sets one, and DrawerLayouts without a drawer child. A file that inflates several layouts is
checked against each that holds the id, so read each line before mending.
Run from the project root after a build (it reads class files under target/ and the android jar):
    python3 src/build/check_casts.py
"""
import glob, os, re, struct, sys, zipfile
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
SRC = 'src/main/java'
# --- class hierarchy, read from class files -------------------------------------------------
def super_of(data):
    """The super class and interface names of a class file, from its constant pool."""
    count, pos, pool, i = struct.unpack('>H', data[8:10])[0], 10, {}, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            pool[i] = data[pos + 3:pos + 3 + n].decode('utf-8', 'replace'); pos += 3 + n
        elif tag == 7:
            pool[i] = ('class', struct.unpack('>H', data[pos + 1:pos + 3])[0]); pos += 3
        else:
            pos += {3: 5, 4: 5, 5: 9, 6: 9, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            if tag in (5, 6): i += 1
        i += 1
    sup, n = struct.unpack('>HH', data[pos + 4:pos + 8])
    ids = ([sup] if sup else []) + list(struct.unpack('>%dH' % n, data[pos + 8:pos + 8 + 2 * n]))
    return [pool[pool[i][1]].replace('/', '.') for i in ids]

sources = [os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/'
                              'android-all-15-robolectric-14663667-2.jar')]
sources += glob.glob('target/aar/*/classes.jar') + glob.glob('target/aar/*/libs/*.jar')
zips = [(z, set(z.namelist())) for z in (zipfile.ZipFile(p) for p in sources if os.path.exists(p))]
supers = {}

def parent(cls):
    if cls not in supers:
        entry, supers[cls] = cls.replace('.', '/') + '.class', None
        local = os.path.join('target/classes', entry)
        if os.path.exists(local):
            supers[cls] = super_of(open(local, 'rb').read())
        for z, n in zips:
            if supers[cls] is None and entry in n:
                supers[cls] = super_of(z.read(entry))
    return supers[cls]

known = lambda cls: cls == 'java.lang.Object' or parent(cls) is not None
is_a = lambda cls, target: cls == target or any(is_a(p, target) for p in parent(cls) or [])

def view_class(tag):
    if '.' in tag: return tag
    for pkg in ('android.widget.', 'android.view.', 'android.webkit.'):
        if known(pkg + tag): return pkg + tag
    return tag
# --- layouts: id -> [(layout, view class)] ----------------------------------------------------
roots = {os.path.basename(p)[:-4]: ET.parse(p).getroot() for p in sorted(glob.glob('src/main/res/layout/*.xml'))}

def views(name, seen=()):
    """(id, class, element, parent class) of each view with an id, included layouts' too."""
    out, up = [], {c: p for p in roots[name].iter() for c in p}
    for el in roots[name].iter():
        if el.tag == 'include' and el.get('layout', '').startswith('@layout/'):
            inc = el.get('layout')[8:]
            if inc in roots and inc not in seen: out += views(inc, seen + (name,))
        vid = el.get(A + 'id', '')
        if '/' in vid:
            out.append((vid.split('/')[1], view_class(el.get('class', el.tag)), el,
                        view_class(up[el].tag) if el in up else None))
    return out

layouts, parents = {}, {}
for name in roots:
    for vid, cls, el, up in views(name):
        layouts.setdefault(vid, []).append((name, cls))
        parents.setdefault(vid, []).append((name, up))
# --- id tables and the code's casts ---------------------------------------------------------
files = glob.glob(SRC + '/**/*.java', recursive=True) + glob.glob(SRC + '/**/*.kt', recursive=True)
texts = {f: open(f, encoding='utf-8', errors='replace').read() for f in files}
table, words = {}, {f: set(re.findall(r'\w+', t)) for f, t in texts.items()}
binding = {n: ''.join(p.title() for p in n.split('_')) + 'Binding' for n in roots}
for text in texts.values():
    for cls in re.findall(r'class (\w+)', text)[:1]:
        for field, res in re.findall(r'int (\w+) = (?:[\w.]+\.)?R\.(?:id|layout)\.(\w+);', text):
            table[cls + '.' + field] = res

def res_name(expr):
    m = re.search(r'R\.(?:id|layout)\.(\w+)$', expr)
    return m.group(1) if m else table.get('.'.join(expr.split('.')[-2:]))

def fqn(text, path, t):
    t = t.strip().rstrip('?')
    if '.' in t: return t
    m = re.search(r'^import ([\w.]+)\.' + t + r'\b;?\s*$', text, re.M) or \
        re.search(r'^import ([\w.]+) as ' + t + r'\s*$', text, re.M)
    if m: return m.group(1) + ('.' + t if ' as ' not in m.group(0) else '')
    pkg = re.search(r'^package ([\w.]+)', text, re.M)
    if pkg and known(pkg.group(1) + '.' + t): return pkg.group(1) + '.' + t
    return view_class(t)

CALL = r'(?:[\w.()?!]+\.)?findViewById\s*\(\s*([\w.]+)\s*\)'
PATTERNS = [(r'\(\s*([A-Z][\w.]*)\s*\)\s*' + CALL, 0, 1),                   # (Type) findViewById(id)
            (r'\b([A-Z][\w.]*)\s+\w+\s*=\s*' + CALL, 0, 1),                 # Type x = findViewById(id)
            (r'findViewById\s*<\s*([\w.]+)\??\s*>\s*\(\s*([\w.]+)\s*\)', 0, 1),  # findViewById<Type>(id)
            (CALL + r'\s*as\??\s+([\w.]+)', 1, 0),                          # findViewById(id) as Type
            (r'(?:val|var)\s+\w+\s*:\s*([\w.]+)\??\s*=\s*' + CALL, 0, 1)]   # val x: Type = findViewById(id)
problems = []
for path, text in sorted(texts.items()):
    own = {res_name(e) for e in re.findall(r'((?:[\w.]+\.)?R\.layout\.\w+|\w+\.\w+)', text)} & set(roots)
    own |= {n for n in roots if binding[n] in words[path]}
    found = []
    for pattern, ti, ii in PATTERNS:
        found += [(m[ti], m[ii]) for m in re.findall(pattern, text)]
    for var, expr in re.findall(r'(?:this\.)?\b(\w+)\s*=\s*' + CALL, text):     # field = findViewById(id)
        decl = {a or b for a, b in re.findall(r'\b([A-Z][\w.]*)\s+%s\s*[;=,]|\b%s\s*:\s*([A-Z][\w.]*)' % (var, var), text)}
        found += [(decl.pop(), expr)] if len(decl) == 1 else []
    if path.endswith('Binding.java') or path.endswith('BindingImpl.java'):
        found += [(t, e) for e, t in re.findall(r'id = ([\w.]+);\s*([\w.]+) \w+ = ViewBindings\.findChildViewById', text)]
    # (X.LayoutParams) v.getLayoutParams() / v.layoutParams as X.LayoutParams: v's parent must be an X
    for x, var in re.findall(r'\(\s*(\w+)\.LayoutParams\s*\)\s*(\w+)\.getLayoutParams\(\)', text) + \
            [(b, a) for a, b in re.findall(r'\b(\w+)\.layoutParams as\?? (\w+)\.LayoutParams', text)]:
        for expr in re.findall(r'\b%s\s*=\s*%s' % (var, CALL), text):
            target, vid = fqn(text, path, x), res_name(expr)
            bad = [(l, u) for l, u in parents.get(vid, []) if l in own and u and known(target) and not is_a(u, target)]
            problems += ['%s: %s in %s needs a %s parent; it has %s' % (path[len(SRC) + 1:], vid, l, x, u.split('.')[-1])
                         for l, u in bad]
    for t, expr in set(found):
        vid, target = res_name(expr), fqn(text, path, t)
        if vid not in layouts or not known(target) or target == 'android.view.View': continue
        mine = [(l, c) for l, c in layouts[vid] if l in own]
        cands = mine or ([] if 'Binding' in path else layouts[vid])
        bad = [(l, c) for l, c in cands if known(c) and not is_a(c, target)]
        if bad and (mine or len(bad) == len(cands)):
            problems.append('%s: %s as %s; layout has %s' % (path[len(SRC) + 1:], vid, t,
                            ', '.join('%s=%s' % (l, c.split('.')[-1]) for l, c in bad)))
# --- containers ------------------------------------------------------------------------------
for name, root in roots.items():
    refs = ['R.layout.' + name] + [k for k, v in table.items() if v == name]
    users = [(f, t) for f, t in texts.items() if binding[name] in words[f] or any(r in t for r in refs)]
    for vid, cls, el, up in views(name):
        if not is_a(cls, 'androidx.recyclerview.widget.RecyclerView') or el.get(APP + 'layoutManager'): continue
        ref = re.compile(r'R\.id\.%s\b|\.%s\b' % (vid, re.sub(r'_(\w)', lambda m: m.group(1).upper(), vid)))
        relying = [t for f, t in users if 'Binding' not in f and ref.search(t)]
        if relying and not any(re.search(r'[lL]ayoutManager\s*[=(]', t) for f, t in users):
            problems.append('layout/%s.xml: RecyclerView %s has no layoutManager and its code sets none' % (name, vid))
    for el in (e for e in root.iter() if is_a(view_class(e.tag), 'androidx.drawerlayout.widget.DrawerLayout')):
        if not any(c.get(A + 'layout_gravity', '') in ('start', 'left', 'end', 'right') for c in el):
            problems.append('layout/%s.xml: DrawerLayout has no child with layout_gravity start/end' % name)
print('\n'.join(sorted(set(problems))) or 'casts and containers match the layouts')
sys.exit(1 if problems else 0)
