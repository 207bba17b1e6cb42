#!/usr/bin/env python3
"""Build helper (not part of the app): declares every app resource that the sources name (R.type.name) and that
src/main/res does not hold yet, in its plainest working form. Never overwrites an existing resource."""
import os, re, sys, zlib, struct, hashlib, shutil, glob
ROOT = sys.argv[1] if len(sys.argv) > 1 else '.'
SRC = os.path.join(ROOT, 'src/main/java'); RES = os.path.join(ROOT, 'src/main/res')
# names that the libraries already declare (appcompat, navigation, material): not redeclared
LIB = {('attr', n) for n in 'editTextStyle windowIsFloating spinnerStyle fontFamily actionBarSize'.split()} | \
      {('animator', n) for n in 'nav_default_pop_exit_anim nav_default_pop_enter_anim nav_default_exit_anim nav_default_enter_anim'.split()}
ref = re.compile(r'(?<![\w.])((?:[a-z]\w*\.)*)R\.(\w+)\.(\w+)')
refs = {}
for dp, _, fs in os.walk(SRC):
    for f in fs:
        if not f.endswith(('.kt', '.java')): continue
        t = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
        if re.search(r'^import (android|androidx\.[\w.]+|com\.google\.android\.material)\.R;?$', t, re.M) and not re.search(r'^import [a-z][\w.]*\.R;?$(?<!android\.R)', t, re.M):
            pass
        for m in ref.finditer(t):
            q, typ, name = m.groups()
            if q.startswith(('android.', 'androidx.', 'com.google.')): continue
            if typ == 'styleable': continue
            refs.setdefault(typ, set()).add(name)
def existing(typ):
    have = set()
    for d in glob.glob(os.path.join(RES, '*')):
        base = os.path.basename(d).split('-')[0]
        if base == 'values':
            for x in glob.glob(os.path.join(d, '*.xml')):
                t = open(x, encoding='utf-8').read()
                for m in re.finditer(r'<(\w[\w-]*)\s+(?:[^>]*\s)?name="([^"]+)"', t):
                    tag, n = m.groups()
                    k = {'item': None, 'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                    if tag == 'item':
                        tm = re.search(r'type="(\w+)"', t[m.start():t.find('>', m.start())])
                        k = tm.group(1) if tm else None
                    if k == typ: have.add(n.replace('.', '_'))
        elif base == typ:
            have |= {os.path.splitext(os.path.splitext(f)[0])[0] for f in os.listdir(d)}
    return have
def human(n):
    return re.sub(r'_+', ' ', n).strip().capitalize() or n
def colour(n, text=False):
    h = hashlib.md5(n.encode()).digest()
    l = n.lower()
    if 'white' in l: return '#FFFFFF'
    if 'black' in l: return '#000000'
    if 'transparent' in l: return '#00000000'
    if 'red' in l or 'error' in l: return '#D32F2F'
    if 'green' in l or 'success' in l: return '#2E7D32'
    if text or 'text' in l: return '#%02X%02X%02X' % (200 + h[0] % 56, 200 + h[1] % 56, 200 + h[2] % 56)
    return '#%02X%02X%02X' % (40 + h[0] % 160, 40 + h[1] % 160, 40 + h[2] % 160)
def png(path, rgb, w=24, h=24):
    raw = b''.join(b'\0' + bytes(rgb) * w for _ in range(h))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)
def values(fname, typ, items, fmt):
    have = existing(typ)
    new = sorted(n for n in items if n not in have and (typ, n) not in LIB)
    if not new: return 0
    p = os.path.join(RES, 'values', fname)
    body = open(p, encoding='utf-8').read().rsplit('</resources>', 1)[0] if os.path.exists(p) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    body += ''.join(fmt(n) for n in new) + '</resources>\n'
    os.makedirs(os.path.dirname(p), exist_ok=True); open(p, 'w', encoding='utf-8').write(body)
    return len(new)
def dimen(n):
    m = re.search(r'(\d+)(?:_?(dp|sp))?$', n)
    v = m.group(1) if m else '8'
    u = 'sp' if (m and m.group(2) == 'sp') or 'text' in n or n.endswith('sp') else 'dp'
    return f'  <dimen name="{n}">{v}{u}</dimen>\n'
def style(n):
    parent = 'Theme.AppCompat.Dialog' if 'Dialog' in n else ''
    if 'BottomSheet' in n: parent = 'Theme.Design.BottomSheetDialog'
    p = f' parent="{parent}"' if parent else ''
    return f'  <style name="{n}"{p}/>\n'
counts = {}
counts['id'] = values('ids.xml', 'id', refs.get('id', ()), lambda n: f'  <item type="id" name="{n}"/>\n')
counts['string'] = values('strings.xml', 'string', refs.get('string', ()), lambda n: f'  <string name="{n}">{human(n)}</string>\n')
counts['color'] = values('colors.xml', 'color', refs.get('color', ()), lambda n: f'  <color name="{n}">{colour(n)}</color>\n')
counts['dimen'] = values('dimens.xml', 'dimen', refs.get('dimen', ()), dimen)
counts['bool'] = values('bools.xml', 'bool', refs.get('bool', ()), lambda n: f'  <bool name="{n}">false</bool>\n')
counts['integer'] = values('integers.xml', 'integer', refs.get('integer', ()), lambda n: f'  <integer name="{n}">0</integer>\n')
counts['attr'] = values('attrs.xml', 'attr', refs.get('attr', ()), lambda n: f'  <attr name="{n}" format="reference"/>\n')
counts['array'] = values('arrays.xml', 'array', refs.get('array', ()), lambda n: f'  <string-array name="{n}"/>\n')
counts['style'] = values('styles.xml', 'style', {n for n in refs.get('style', ())}, style)
files = {'layout': '<?xml version="1.0" encoding="utf-8"?>\n<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent" android:layout_height="match_parent"/>\n',
         'menu': '<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/android"/>\n',
         'anim': '<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="200" android:fromAlpha="0" android:toAlpha="1"/>\n',
         'animator': '<?xml version="1.0" encoding="utf-8"?>\n<objectAnimator xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="200" android:propertyName="alpha" android:valueFrom="0" android:valueTo="1"/>\n'}
for typ in ('layout', 'menu', 'anim', 'animator', 'drawable', 'mipmap', 'font', 'raw'):
    have = existing(typ); c = 0
    for n in sorted(refs.get(typ, ())):
        if n in have or (typ, n) in LIB: continue
        d = os.path.join(RES, typ); os.makedirs(d, exist_ok=True); c += 1
        if typ in files: open(os.path.join(d, n + '.xml'), 'w').write(files[typ])
        elif typ in ('drawable', 'mipmap'): png(os.path.join(d, n + '.png'), bytes.fromhex(colour(n)[1:7]))
        elif typ == 'font':
            bold = any(w in n for w in ('bold', 'heavy', 'black'))
            shutil.copy('/usr/share/fonts/truetype/dejavu/' + ('DejaVuSans-Bold.ttf' if bold else 'DejaVuSans.ttf'), os.path.join(d, n + '.ttf'))
        elif typ == 'raw': open(os.path.join(d, n), 'w').write('')
    counts[typ] = c
print({k: v for k, v in counts.items() if v})
