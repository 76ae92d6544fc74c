#!/usr/bin/env python3
"""The Android part of the build, run by Maven (pom.xml) after it unpacks the AARs.

- Each AAR (copied by Maven into target/aars/main or test) is unpacked; its classes.jar and libs/*.jar are unpacked into target/classes (test-scope AARs into
  target/test-classes), so they are on the compile and test class paths.
- Each AAR's res/ is copied under target/aar-res and rewritten where Debian's aapt (aapt 1) refuses
  it as it comes.
- aapt links src/main/res with those resources against framework-res.apk into one packaged file,
  and makes R for the app and for every AAR's package.
- Robolectric finds the manifest and that file through com/android/tools/test_config.properties.

Usage: android_resources.py PROJECT_DIR TARGET_DIR FRAMEWORK_RES_APK
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.beldelor.hellobelly"
# Packages of the first commit's libraries that read their own R (their resources are in src/main/res).
EXTRA_R_PACKAGES = ["ru.privitro.core.admanager"]


def unpack_aar(file, aar):
    if not os.path.isdir(aar) or os.path.getmtime(aar) < os.path.getmtime(file):
        shutil.rmtree(aar, ignore_errors=True)
        with zipfile.ZipFile(file) as z:
            z.extractall(aar)


def unpack_jars(aar, classes):
    jars = [os.path.join(aar, "classes.jar")]
    libs = os.path.join(aar, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in filter(os.path.isfile, jars):
        with zipfile.ZipFile(jar) as z:
            for name in z.namelist():
                # Kotlin finds top-level declarations through the .kotlin_module files.
                if name.endswith(".kotlin_module") or name.endswith(".class") and not name.startswith("META-INF/"):
                    z.extract(name, classes)


def rewrite_values(text, known, aliases):
    # aapt 1 knows ids only as items.
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)

    def styleable(match):
        seen = set()
        group = re.search(r'name="([^"]+)"', match.group(0)).group(1)

        def attr(m):
            element = m.group(0)
            name = re.search(r'name="([^"]+)"', element).group(1)
            # An android: attr is only referred to, so it takes no format.
            if name.startswith("android:"):
                element = re.sub(r'\s+format="[^"]*"', "", element)
                # One that framework-res (API 29) does not define is left out: aapt 1 cannot link
                # it. Its R index is made to stand for the library's own attr of the same name.
                if name[8:] not in known:
                    aliases.append((group, name[8:]))
                    return ""
            # An attr repeated in one declare-styleable is kept once.
            if name in seen:
                return ""
            seen.add(name)
            return element

        return re.sub(r"<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>", attr, match.group(0), flags=re.S)

    return re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", styleable, text, flags=re.S)


def copy_res(src, dst, known, aliases):
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    shutil.copytree(src, dst)
    for folder in os.listdir(dst):
        path = os.path.join(dst, folder)
        for name in os.listdir(path):
            if not name.endswith(".xml"):
                continue
            file = os.path.join(path, name)
            with open(file, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("values"):
                new = rewrite_values(text, known, aliases)
            else:
                # An id that a layout refers to before it defines it.
                new = text.replace('"@id/', '"@+id/')
            if new != text:
                with open(file, "w", encoding="utf-8") as f:
                    f.write(new)


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        return re.search(r"package=\"([^\"]+)\"", f.read()).group(1)


def main(project, target, framework):
    if not shutil.which("aapt") or not os.path.isfile(framework):
        sys.exit("Needs Debian's aapt and %s: apt-get install aapt android-framework-res" % framework)
    dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True, check=True)
    known = set(re.findall(r"android:attr/(\w+)", dump.stdout))
    aliases = []
    res_dirs = []
    packages = list(EXTRA_R_PACKAGES)
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        base = os.path.join(target, "aars", scope)
        if not os.path.isdir(base):
            continue
        for file in sorted(os.listdir(base)):
            if not file.endswith(".aar"):
                continue
            name = file[:-len(".aar")]
            aar = os.path.join(target, "aars", name)
            unpack_aar(os.path.join(base, file), aar)
            unpack_jars(aar, os.path.join(target, classes))
            if scope != "main":
                continue
            manifest = os.path.join(aar, "AndroidManifest.xml")
            if os.path.isfile(manifest):
                package = package_of(manifest)
                if package not in packages and package != APP_PACKAGE:
                    packages.append(package)
            res = os.path.join(aar, "res")
            if os.path.isdir(res) and os.listdir(res):
                copy = os.path.join(target, "aar-res", name)
                copy_res(res, copy, known, aliases)
                res_dirs.append(copy)

    gen = os.path.join(target, "generated-sources", "r")
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-J", gen, "-F", apk]
    own_res = os.path.join(project, "src", "main", "res")
    for res in [own_res] + res_dirs:
        if os.path.isdir(res):
            cmd += ["-S", res]
    assets = os.path.join(project, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)
    aliases = list(dict.fromkeys(aliases))
    for folder, _, files in os.walk(gen):
        if "R.java" in files:
            file = os.path.join(folder, "R.java")
            with open(file, encoding="utf-8") as f:
                text = f.read()
            lines = "".join("        public static final int %s_android_%s = styleable.%s_%s;\n" % (g, a, g, a) for g, a in aliases
                            if re.search(r"\b%s_%s\b" % (g, a), text))
            with open(file, "w", encoding="utf-8") as f:
                f.write(text.replace("public static final class styleable {\n", "public static final class styleable {\n" + lines, 1))

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main(*sys.argv[1:4])
