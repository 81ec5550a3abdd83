#!/usr/bin/env bash
# What the Android Gradle plugin would do for unit tests, done with Debian's aapt:
#  1. explode every AAR dependency (their paths come from maven-dependency-plugin:build-classpath),
#  2. put each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#     target/classes - also for test-only AARs such as androidx.test:monitor: kotlinc must never
#     find library classes in its own output directory (target/kotlin-classes, target/test-classes),
#     or it fails to resolve them ("unresolved supertypes", nested classes not found),
#  3. merge the AARs' <application> components (providers such as Picasso's, services, ...) into
#     target/android/AndroidManifest.xml: a minimal stand-in for AGP's manifest merger,
#  4. run aapt once over the app's res/ plus every AAR's res/ to produce
#       - target/android/resources.ap_   (resources.arsc + compiled XML; Robolectric loads it)
#       - target/generated-sources/r/<app package>/R.java
#  5. write an R class for every library package that has resources (androidx.appcompat.R,
#     com.google.android.material.R, ...), sharing the app R's ids (see the end of this file).
#
# usage: android-resources.sh BASEDIR BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
BASEDIR=$1
BUILD=$2
FRAMEWORK_RES=$3

MAIN_LIST=$BUILD/android/aars-main.txt   # ':'-separated .aar paths, pom order
TEST_LIST=$BUILD/android/aars-test.txt
EXPLODED=$BUILD/android/aar
GEN=$BUILD/generated-sources/r
CLASSES=$BUILD/classes
APP_MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
MANIFEST=$BUILD/android/AndroidManifest.xml   # merged; Robolectric's android_merged_manifest
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
APK=$BUILD/android/resources.ap_

mkdir -p "$EXPLODED" "$GEN" "$CLASSES"

# explode AAR into $EXPLODED/<groupId>-<artifactId>-<version>/ (once; redone if the .aar is newer)
explode() {
  local aar=$1 rel name dir
  rel=${aar#*/repository/}            # group/path/artifact/version/artifact-version.aar
  name=$(echo "$rel" | awk -F/ '{ n=NF; g=""; for (i=1;i<=n-3;i++) g=g (i>1?".":"") $i; print g "-" $(n-2) "-" $(n-1) }')
  [ "$rel" = "$aar" ] && name=$(basename "$aar" .aar)
  dir=$EXPLODED/$name
  if [ ! -f "$dir/.exploded" ] || [ "$aar" -nt "$dir/.exploded" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    fix_res "$dir/res"
    touch "$dir/.exploded"
  fi
  echo "$dir"
}

# AAR res/ is written for aapt2; rewrite the two aapt2-only forms that aapt 1 rejects:
#  <id name="x"/>                              -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  <attr format="float" name="android:alpha"/> -> <attr name="android:alpha"/> ("Attribute "android:alpha" has already been defined")
fix_res() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}

# unzip a jar's classes into a class directory
add_jar() {
  unzip -q -o "$1" -d "$2"
}

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }

res_args=()
packages=()
lib_manifests=()
while IFS= read -r aar; do
  dir=$(explode "$aar")
  [ -f "$dir/AndroidManifest.xml" ] && lib_manifests+=("$dir/AndroidManifest.xml")
  [ -f "$dir/classes.jar" ] && add_jar "$dir/classes.jar" "$CLASSES"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && add_jar "$j" "$CLASSES"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # a library needs an R class if its R.txt (its own + its dependencies' symbols) is not empty
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done < <(read_list "$MAIN_LIST")

while IFS= read -r aar; do
  dir=$(explode "$aar")
  [ -f "$dir/classes.jar" ] && add_jar "$dir/classes.jar" "$CLASSES"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && add_jar "$j" "$CLASSES"; done
done < <(read_list "$TEST_LIST")

# Minimal manifest merge: copy the children of each library's <application> element into the
# app's <application>, with ${applicationId} replaced and tools:* attributes dropped.
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$APP_MANIFEST" | head -n 1)
lib_components() {
  awk '
    state == 0 && /<application([[:space:]]|>|$)/ { state = 1 }
    state == 1 { if (index($0, ">")) { state = ($0 ~ /\/>[[:space:]]*$/) ? 0 : 2 }; next }
    state == 2 && /<\/application>/ { state = 0; next }
    state == 2 { print }
  ' "$@" | sed -e "s/\${applicationId}/$app_pkg/g" -e 's/[[:space:]]tools:[A-Za-z]*="[^"]*"//g'
}
components=""
[ ${#lib_manifests[@]} -gt 0 ] && components=$(lib_components "${lib_manifests[@]}")
awk -v comps="$components" '
  /<\/application>/ && !done { print comps; done = 1 }
  { print }
' "$APP_MANIFEST" > "$MANIFEST"

assets=()
[ -d "$ASSETS" ] && assets=(-A "$ASSETS")

rm -rf "$GEN"; mkdir -p "$GEN"
# -S order = priority: app res first, then the AARs in pom order (list dependents before dependencies).
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$RES" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  -F "$APK"

# Library R classes. (aapt --extra-packages a:b:c works too, but writes a full copy of the app's R (~2 MB of Java,
# 12k fields) for every library package: 70 MB for ~40 AARs, +11 s of javac.) Instead each library
# R gets one empty subclass per resource type of the app's R: library bytecode does
# getstatic androidx/appcompat/R$attr.x, which the JVM resolves in the superclass (same for
# javac/kotlinc sources that name androidx.appcompat.R.attr.x). Ids are those of the one resources.ap_.
APP_R=$(find "$GEN" -name R.java)
[ "$(echo "$APP_R" | wc -l)" -eq 1 ] || { echo "expected exactly one R.java in $GEN" >&2; exit 1; }
sed -i -E 's/^([[:space:]]*)public static final class ([A-Za-z0-9_]+) \{/\1public static class \2 {/' "$APP_R"
types=$(sed -n -E 's/^[[:space:]]*public static class ([A-Za-z0-9_]+) \{.*/\1/p' "$APP_R")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = "$app_pkg" ] && continue
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  {
    echo "package $pkg;"
    echo "/** Generated by tools/android-resources.sh: the merged resources of $app_pkg.R. */"
    echo "public final class R {"
    echo "  private R() {}"
    for t in $types; do echo "  public static final class $t extends $app_pkg.R.$t { private $t() {} }"; done
    echo "}"
  } > "$out"
done
