#!/usr/bin/env python3
"""Android part of the Maven build (Maven itself puts no AAR on a class path).

For every AAR that maven-dependency-plugin copied to target/aar/{main,test} (an AAR built on the old
support library is first rewritten to AndroidX by the jetifier, build/Jetify.java):
  - its classes.jar and libs/*.jar are unpacked into target/classes (target/test-classes for test
    AARs); files already there are kept, so a class that stubs/ replaces stays replaced;
  - its res/ is copied to target/aar/res/<name>, rewritten where Debian's aapt v1 refuses newer syntax.
The bundled database assets/kastoriapaths.db is made from src/main/database/kastoriapaths.sql.
Then aapt builds the app's R (with every library resource) and target/resources.ap_ (resources and
assets) that Robolectric loads, R classes for the library packages are written from their R.txt with
the app's ids, and com/android/tools/test_config.properties tells Robolectric where all this is.

Usage: android-res.py <project dir> <target dir> <jetifier class path>
"""
import glob
import os
import re
import shutil
import sqlite3
import subprocess
import sys
import zipfile

FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.jalvetec.kastoriapaths'


def unpack_classes(zf, out_dir):
    jars = [n for n in zf.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
    for jar in jars:
        with zf.open(jar) as raw, zipfile.ZipFile(raw) as inner:
            for entry in inner.infolist():
                name = entry.filename
                if entry.is_dir() or name.endswith('module-info.class') or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', name):
                    continue
                dest = os.path.join(out_dir, name)
                if os.path.exists(dest):
                    continue
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                with inner.open(entry) as src, open(dest, 'wb') as dst:
                    shutil.copyfileobj(src, dst)


def uses_support_library(aar):
    with zipfile.ZipFile(aar) as zf:
        if 'classes.jar' not in zf.namelist():
            return False
        with zf.open('classes.jar') as raw, zipfile.ZipFile(raw) as classes:
            return any(re.search(rb'android/support/(v4|v7|design|annotation)/', classes.read(name))
                       for name in classes.namelist() if name.endswith('.class'))


def rewrite_values(text):
    """Rewrites values XML that aapt v1 does not accept."""
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value.strip())
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    return text


def unpack_res(zf, res_dir):
    for entry in zf.infolist():
        name = entry.filename
        if entry.is_dir() or not name.startswith('res/'):
            continue
        dest = os.path.join(res_dir, name[4:])
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        data = zf.read(entry)
        if name.endswith('.xml'):
            text = data.decode('utf-8')
            if '/values' in name:
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            data = text.encode('utf-8')
        with open(dest, 'wb') as out:
            out.write(data)


def make_database(sql_file, db_file):
    if os.path.exists(db_file):
        os.remove(db_file)
    os.makedirs(os.path.dirname(db_file), exist_ok=True)
    with open(sql_file, encoding='utf-8') as f:
        script = f.read()
    connection = sqlite3.connect(db_file)
    connection.executescript(script)
    connection.commit()
    connection.close()


def read_symbols(path):
    """R.txt lines, keyed by (type, name)."""
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(gen_dir, package, names, app_symbols):
    by_type = {}
    for key in sorted(names):
        if key in app_symbols:
            by_type.setdefault(key[0], []).append(key)
    lines = ['package %s;' % package, '', 'public final class R {']
    for res_type, keys in sorted(by_type.items()):
        lines.append('  public static final class %s {' % res_type)
        for key in keys:
            java_type, value = app_symbols[key]
            lines.append('    public static %s %s = %s;' % (java_type, key[1], value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(gen_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    base, target, jetifier_classpath = sys.argv[1], sys.argv[2], sys.argv[3]
    res_root = os.path.join(target, 'aar', 'res')
    gen_dir = os.path.join(target, 'generated-sources', 'r')
    symbols_dir = os.path.join(target, 'r-symbols')
    os.makedirs(gen_dir, exist_ok=True)
    os.makedirs(symbols_dir, exist_ok=True)

    libraries = []  # (package, res dir, R.txt)
    for scope, classes in (('main', 'classes'), ('test', 'test-classes')):
        for aar in sorted(glob.glob(os.path.join(target, 'aar', scope, '*.aar'))):
            name = os.path.basename(aar)[:-4]
            lib_dir = os.path.join(res_root, name)
            marker = os.path.join(target, 'aar', scope, '.' + name + '.unpacked')
            if not os.path.exists(marker) and uses_support_library(aar):
                jetified = os.path.join(target, 'aar', 'jetified', name + '.aar')
                os.makedirs(os.path.dirname(jetified), exist_ok=True)
                subprocess.run(['java', '-cp', jetifier_classpath, os.path.join(base, 'build', 'Jetify.java'), aar, jetified],
                               check=True)
                shutil.move(jetified, aar)
            with zipfile.ZipFile(aar) as zf:
                if not os.path.exists(marker):
                    unpack_classes(zf, os.path.join(target, classes))
                    shutil.rmtree(lib_dir, ignore_errors=True)
                    os.makedirs(lib_dir)
                    unpack_res(zf, os.path.join(lib_dir, 'res'))
                    if 'R.txt' in zf.namelist():
                        with open(os.path.join(lib_dir, 'R.txt'), 'wb') as f:
                            f.write(zf.read('R.txt'))
                    open(marker, 'w').close()
                manifest = zf.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res_dir = os.path.join(lib_dir, 'res')
            libraries.append((package, res_dir if os.path.isdir(res_dir) and os.listdir(res_dir) else None,
                              os.path.join(lib_dir, 'R.txt')))

    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--max-res-version', '29',
               '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
               '-I', FRAMEWORK_RES,
               '-S', os.path.join(base, 'src', 'main', 'res')]
    for _, res_dir, _ in libraries:
        if res_dir:
            command += ['-S', res_dir]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        command += ['-A', assets]
    generated_assets = os.path.join(target, 'generated-assets')
    make_database(os.path.join(base, 'src', 'main', 'database', 'kastoriapaths.sql'),
                  os.path.join(generated_assets, 'kastoriapaths.db'))
    command += ['-A', generated_assets]
    command += ['-J', gen_dir, '--output-text-symbols', symbols_dir,
                '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(command, check=True)

    app_symbols = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    per_package = {}
    for package, _, r_txt in libraries:
        if package != APP_PACKAGE and os.path.exists(r_txt):
            per_package.setdefault(package, set()).update(read_symbols(r_txt).keys())
    for package, names in per_package.items():
        write_library_r(gen_dir, package, names, app_symbols)

    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
