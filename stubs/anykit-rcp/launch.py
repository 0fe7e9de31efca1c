#!/usr/bin/env python3
"""Starts the NMT desktop in the Eclipse runtime that 007_ui's build lays out (007_ui/target/runtime).

Stand-in for the anykit RCP shell's launcher: it fills the NMT home folder (user.dir of the
program) from the parts' runtime files, wraps the libraries that are no OSGi bundles into bundles,
writes configuration/config.ini listing every bundle, and starts Equinox there through the shell's
Launcher (target/classes), which ends the process once the application has ended (File > Exit).
Environment: NMT_HOME (default target/nmt beside this file); NMT_TEST_CLASSES and NMT_TEST_RESULTS
start 007_ui's test fragment (target/test-classes) instead, which runs those test classes in the
workbench and writes their results to that file.
"""
import os
import shutil
import sys
import zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
MAIN = os.path.dirname(os.path.dirname(HERE))
RUNTIME = os.path.join(MAIN, '007_ui', 'target', 'runtime')
HOME = os.path.abspath(os.environ.get('NMT_HOME', os.path.join(HERE, 'target', 'nmt')))

# the parts' files the program reads relative to its working folder
HOME_SOURCES = [os.path.join(MAIN, '007_ui', 'runtime'), os.path.join(MAIN, '005_as', 'runtime')]
RULES = os.path.join(MAIN, '005_as', 'rules')
# the update tool (002_update) runs in update/ ("Online Update" starts update/ToolUpdate.jar there,
# "Rule Versions" lists update/rule/update.xml)
UPDATE_TOOL = os.path.join(MAIN, '002_update')
UPDATE_MAIN = 'com.huawei.enterprise.esuit.update.ui.MainUI'
# the NMT bundles, as built (their classes folders hold MANIFEST.MF, plugin.xml and icons)
PROJECT_BUNDLES = ['stubs/anykit', '006_api', '005_as', '007_ui', 'stubs/anykit-rcp']
# published bundles whose manifest asks for packages no bundle here gives (JXPath's JSP and servlet
# imports are not optional): wrapped again like the plain jars
REWRAP = {'org.apache.commons.jxpath': '1.3.0'}
# packages of the Java platform itself that some old API jars repeat (StAX 1.0): a jar holding
# nothing else is left out, so every bundle sees the platform's classes
PLATFORM_PACKAGES = ('javax.xml.namespace', 'javax.xml.stream')
STARTED = {'org.apache.felix.scr': '@2:start', 'org.eclipse.equinox.common': '@2:start',
           'org.eclipse.equinox.event': '@2:start', 'org.eclipse.core.runtime': '@start'}


def copy_missing(src, dst):
    """Copies the tree src into dst, keeping files that are there already."""
    for root, _, files in os.walk(src):
        target = os.path.join(dst, os.path.relpath(root, src))
        os.makedirs(target, exist_ok=True)
        for name in files:
            if not os.path.exists(os.path.join(target, name)):
                shutil.copy2(os.path.join(root, name), os.path.join(target, name))


def manifest(jar):
    with zipfile.ZipFile(jar) as z:
        try:
            return z.read('META-INF/MANIFEST.MF').decode('utf-8', 'replace').replace('\r', '').replace('\n ', '')
        except KeyError:
            return ''


def symbolic_name(jar):
    for line in manifest(jar).split('\n'):
        if line.startswith('Bundle-SymbolicName:'):
            return line.split(':', 1)[1].split(';')[0].strip()
    return None


def packages(jar):
    with zipfile.ZipFile(jar) as z:
        return {os.path.dirname(n).replace('/', '.') for n in z.namelist()
                if n.endswith('.class') and '/' in n and not n.startswith(('META-INF', 'java/'))}


def wrap(jars, bsn, version, folder):
    """Makes a folder bundle bsn that holds the jars and exports all their packages."""
    bundle = os.path.join(HOME, 'plugins', folder)
    if os.path.isdir(bundle):
        shutil.rmtree(bundle)
    os.makedirs(os.path.join(bundle, 'META-INF'))
    names, exports = [], set()
    for jar in jars:
        name = os.path.basename(jar)
        shutil.copy2(jar, os.path.join(bundle, name))
        names.append(name)
        exports |= packages(jar)
    lines = ['Manifest-Version: 1.0', 'Bundle-ManifestVersion: 2', 'Bundle-SymbolicName: ' + bsn,
             'Bundle-Version: ' + version, 'Bundle-ClassPath: ' + ',\n '.join(names),
             'Export-Package: ' + ',\n '.join('%s;version="%s"' % (p, version) for p in sorted(exports)),
             'DynamicImport-Package: *', '']
    with open(os.path.join(bundle, 'META-INF', 'MANIFEST.MF'), 'w') as f:
        f.write('\n'.join(lines) + '\n')
    return bundle


def main():
    plugins = os.path.join(RUNTIME, 'plugins')
    if not os.path.isdir(plugins):
        sys.exit('build first: mvn -B install (target/runtime is missing)')
    os.makedirs(HOME, exist_ok=True)
    for src in HOME_SOURCES:
        if os.path.isdir(src):
            copy_missing(src, HOME)
    if os.path.isdir(RULES):
        copy_missing(RULES, os.path.join(HOME, 'rules'))

    bundles, plain, osgi = [], [], None
    for name in sorted(os.listdir(plugins)):
        jar = os.path.join(plugins, name)
        bsn = symbolic_name(jar)
        if bsn == 'org.eclipse.osgi':
            osgi = jar
        elif bsn is None:
            plain.append(jar)
        elif bsn in REWRAP:
            bundles.append((wrap([jar], bsn, REWRAP[bsn], bsn), ''))
        elif bsn != 'org.eclipse.equinox.launcher':
            bundles.append((jar, STARTED.get(bsn, '')))
    # the CSS engine requires its Batik parser by bundle name; Batik's jars are no bundles
    bundles.append((wrap(plain, 'org.apache.batik.css', '1.17.0', 'org.apache.batik.css'), ''))
    libs = [os.path.join(RUNTIME, 'libs', n) for n in sorted(os.listdir(os.path.join(RUNTIME, 'libs')))]
    libs = [jar for jar in libs if not all(p == 'javax.xml' or p.startswith(PLATFORM_PACKAGES) for p in packages(jar))]
    libs_bundle = wrap(libs, 'com.huawei.enterprise.nmt.libs', '1.0.0', 'com.huawei.enterprise.nmt.libs')
    bundles.append((libs_bundle, ''))
    # Jython finds its standard library (Lib/ inside its jar) by the jar's file path, which a
    # bundle class loader does not give: the jar's Lib is named on python.path
    python_path = [os.path.join(libs_bundle, os.path.basename(jar), 'Lib') for jar in libs
                   if os.path.basename(jar).startswith('jython')]
    for part in PROJECT_BUNDLES:
        bundles.append((os.path.join(MAIN, part, 'target', 'classes'), ''))
    tests = os.environ.get('NMT_TEST_CLASSES')
    if tests:
        bundles.append((os.path.join(MAIN, '007_ui', 'target', 'test-classes'), ''))

    for folder in ('conf', 'images', 'rule', 'app'):
        if os.path.isdir(os.path.join(UPDATE_TOOL, folder)):
            copy_missing(os.path.join(UPDATE_TOOL, folder), os.path.join(HOME, 'update', folder))
    class_path = 'Class-Path: ' + ' '.join('file:' + jar for jar in libs)
    # a manifest line holds at most 72 bytes; longer ones go on in lines that start with a space
    lines = [class_path[:72]] + [' ' + class_path[i:i + 71] for i in range(72, len(class_path), 71)]
    with zipfile.ZipFile(os.path.join(HOME, 'update', 'ToolUpdate.jar'), 'w') as tool:
        tool.writestr('META-INF/MANIFEST.MF', 'Manifest-Version: 1.0\nMain-Class: %s\n%s\n' % (
            UPDATE_MAIN, '\n'.join(lines)))

    conf = os.path.join(HOME, 'configuration')
    os.makedirs(conf, exist_ok=True)
    entries = ['reference\\:file\\:%s%s' % (path.replace(':', '\\:'), flag) for path, flag in bundles]
    with open(os.path.join(conf, 'config.ini'), 'w') as f:
        f.write('osgi.bundles=' + ',\\\n '.join(entries) + '\n')
        f.write('osgi.bundles.defaultStartLevel=4\n')
        f.write('eclipse.application=%s\n' % (
            'com.huawei.enterprise.nmt.ui.uitest' if tests else 'com.huawei.anykit.rcp.application'))
        f.write('osgi.clean=true\n')
        f.write('clearPersistedState=true\n')
        f.write('persistState=false\n')
        # SWT_AWT (the Swing button of the file view) loads the JDK's X11 embedded frame
        f.write('org.osgi.framework.bootdelegation=sun.awt.*\n')

    env = dict(os.environ)
    # the Windows commands the programs run, and the taskkill the update tool runs
    env['PATH'] = os.pathsep.join([os.path.join(HERE, 'bin'), os.path.join(MAIN, 'stubs', 'registry', 'bin'),
                                   env.get('PATH', '')])
    javaw = os.path.join(HOME, 'jre', 'bin', 'javaw')
    if not os.path.exists(javaw):
        os.makedirs(os.path.dirname(javaw), exist_ok=True)
        os.symlink(os.path.join(HERE, 'bin', 'javaw'), javaw)
    # the NMT home is the install area too, as in the shell's own layout: Equinox keeps the bundle folders' locations
    # relative to it, and the engine reads them relative to its working folder (PathManager.getDirectory)
    cmd = ['java', '-Dosgi.install.area=' + HOME, '-Djavax.xml.bind.JAXBContextFactory=com.sun.xml.bind.v2.ContextFactory',
           '-Dlog4j.configuration=file:' + os.path.join(HERE, 'log4j.properties'),
           '-Dpython.path=' + os.pathsep.join(python_path),
           '-Dnmt.test.classes=' + (tests or ''), '-Dnmt.test.results=' + os.environ.get('NMT_TEST_RESULTS', ''),
           '-cp', os.pathsep.join([osgi, os.path.join(HERE, 'target', 'classes')]), 'com.huawei.anykit.rcp.Launcher',
           '-configuration', conf, '-data', os.path.join(HOME, 'workspace'), '-consoleLog'] + sys.argv[1:]
    os.chdir(HOME)
    os.execvpe(cmd[0], cmd, env)


if __name__ == '__main__':
    main()
