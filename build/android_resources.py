#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks each AAR that maven-dependency-plugin copied: its classes.jar and libs/*.jar into
   target/classes (target/test-classes for the test-only ones), its res/ into target/aar-res/.
2. Rewrites the AARs' aapt2-only resource syntax for Debian's aapt 1.
3. Runs aapt: R.java for the app and every AAR package into target/generated-sources/r, and the
   resources APK target/resources.ap_ that Robolectric reads, with src/main/assets and
   target/generated-assets (PDF.js, unpacked there from its webjar by maven-dependency-plugin) as assets.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where they are.
5. Points the class files of AARs built against the pre-AndroidX support library (SmartRefreshLayout's
   refresh-layout-kernel: every served version names android.support classes) at the AndroidX and
   Material classes they became, as the Jetifier does, by rewriting those names in their constant pools.
6. Points the parcelize compiler plugin (published for the embeddable compiler, whose IntelliJ
   classes sit under org/jetbrains/kotlin/com/intellij) at the plain compiler that
   kotlin-maven-plugin runs, by rewriting those names in its class files' constant pools.
"""
import io, os, re, shutil, struct, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.dalriro.health.app'


# Support-library names and the AndroidX/Material names they became (longest, most specific first).
JETIFY = [
    (b'android/support/annotation/', b'androidx/annotation/'),
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/view/', b'androidx/core/view/'),
    (b'android/support/v4/widget/', b'androidx/core/widget/'),
    (b'android/support/v4/content/', b'androidx/core/content/'),
    (b'android/support/v4/app/', b'androidx/fragment/app/'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
    (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
    (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
]


def jetify(data):
    if b'android/support/' not in data:
        return data
    for old, new in JETIFY:
        data = relocate_class(data, old, new)
    return data


def unpack_jar(jar_bytes_or_path, dest):
    with zipfile.ZipFile(jar_bytes_or_path) as z:
        for info in z.infolist():
            name = info.filename
            if info.is_dir() or name.startswith('META-INF/') and not name.endswith('.kotlin_module'):
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if name.endswith('.class'):
                with open(out, 'wb') as dst:
                    dst.write(jetify(z.read(info)))
                continue
            with z.open(info) as src, open(out, 'wb') as dst:
                shutil.copyfileobj(src, dst)


def unpack_aar(aar, classes_dest, res_root):
    """Returns (manifest package, res folder or None)."""
    name = os.path.basename(aar)[:-4]
    work = os.path.join(target, 'aar-unpacked', name)
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    with zipfile.ZipFile(aar) as z:
        z.extractall(work)
    libs = os.path.join(work, 'libs')
    jars = [os.path.join(work, 'classes.jar')]
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            unpack_jar(jar, classes_dest)
    manifest = open(os.path.join(work, 'AndroidManifest.xml'), encoding='utf-8').read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(work, 'res')
    if not os.path.isdir(res) or not any(os.scandir(res)):
        return package, None
    dest = os.path.join(res_root, name)
    shutil.rmtree(dest, ignore_errors=True)
    shutil.copytree(res, dest)
    fix_res(dest)
    return package, dest


STYLEABLE = re.compile(r'(<declare-styleable\b.*?</declare-styleable>)', re.S)


def fix_styleable(block):
    block = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', block)
    block = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', block)
    seen, out = set(), []
    for line in block.split('\n'):
        m = re.match(r'\s*<attr name="([^"]+)"\s*/>\s*$', line)
        if m:
            if m.group(1) in seen:
                continue
            seen.add(m.group(1))
        out.append(line)
    return '\n'.join(out)


def fix_res(res):
    for folder, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(folder, f)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = STYLEABLE.sub(lambda m: fix_styleable(m.group(1)), new)
            if os.path.basename(folder).startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def relocate_class(data, old, new):
    """Replaces old by new in every UTF-8 constant of a class file."""
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length].replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


def relocate_parcelize():
    jar = os.path.join(target, 'kotlin-plugins', 'kotlin-parcelize-compiler.jar')
    if not os.path.isfile(jar):
        return
    with zipfile.ZipFile(jar) as z:
        entries = [(i, z.read(i)) for i in z.infolist()]
    if not any(b'org/jetbrains/kotlin/com/intellij/' in d for _, d in entries):
        return
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, 'w', zipfile.ZIP_DEFLATED) as z:
        for info, data in entries:
            if info.filename.endswith('.class'):
                data = relocate_class(data, b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/')
            z.writestr(info, data)
    open(jar, 'wb').write(buf.getvalue())


def main():
    relocate_parcelize()
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    res_root = os.path.join(target, 'aar-res')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    main_aars = sorted(os.listdir(os.path.join(target, 'aar'))) if os.path.isdir(os.path.join(target, 'aar')) else []
    test_dir = os.path.join(target, 'aar-test')
    test_aars = sorted(a for a in os.listdir(test_dir) if a not in main_aars) if os.path.isdir(test_dir) else []
    stamp = os.path.join(target, 'aar-unpacked', '.done')
    key = '\n'.join(main_aars + ['--'] + test_aars)
    packages, res_dirs = [], []
    if os.path.isfile(stamp) and open(stamp).read().split('\n===\n')[0] == key and os.path.isfile(
            os.path.join(classes, 'androidx', 'appcompat', 'app', 'AppCompatActivity.class')):
        _, saved = open(stamp).read().split('\n===\n')
        for line in saved.splitlines():
            pkg, _, res = line.partition('\t')
            packages.append(pkg)
            if res:
                res_dirs.append(res)
    else:
        shutil.rmtree(res_root, ignore_errors=True)
        for aar in main_aars:
            pkg, res = unpack_aar(os.path.join(target, 'aar', aar), classes, res_root)
            packages.append(pkg)
            if res:
                res_dirs.append(res)
        for aar in test_aars:
            unpack_aar(os.path.join(test_dir, aar), test_classes, os.path.join(target, 'aar-res-test'))
        with open(stamp, 'w') as f:
            f.write(key + '\n===\n' + '\n'.join(f'{p}\t{r or ""}' for p, r in zip(packages, [
                os.path.join(res_root, a[:-4]) if os.path.isdir(os.path.join(res_root, a[:-4])) else None
                for a in main_aars])))
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = sorted(set(p for p in packages if p != PACKAGE))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    for assets in (os.path.join(base, 'src', 'main', 'assets'), os.path.join(target, 'generated-assets')):
        if os.path.isdir(assets):
            cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '--extra-packages', ':'.join(extra),
            '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    props = os.path.join(target, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_custom_package=%s\n' % PACKAGE)


if __name__ == '__main__':
    main()
