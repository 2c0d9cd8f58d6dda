#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin has copied
# every AAR of the dependency tree (all scopes) to target/aars.
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes, so javac, kotlinc and
#     surefire see them through the ordinary class path;
#  2. runs aapt over src/main/res + every AAR's res/, writing R.java for the app package and for
#     each library package into target/generated-sources/r, and target/android/resources.ap_
#     (compiled resources + manifest + assets);
#  3. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
# Usage: android-aar.sh BASEDIR BUILD_DIR FRAMEWORK_RES_APK [extra aapt options...]
set -euo pipefail

basedir=$1
build=$2
framework=$3
shift 3
extra=("$@")

aars=$build/aars
unpacked=$build/aar-unpacked
classes=$build/classes
gen=$build/generated-sources/r
android=$build/android
manifest=$basedir/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "missing $framework: apt-get install android-framework-res" >&2; exit 1; }

# Up to date? (the stamp is newer than the pom, the AARs, the manifest and every app resource)
stamp=$android/.stamp
if [ -f "$stamp" ] && [ -f "$classes/.aar-classes" ] \
    && [ -f "$build/test-classes/com/android/tools/test_config.properties" ] && [ -z "$(find "$basedir/pom.xml" "$manifest" "$aars" "$basedir/src/main/res" \
      "$basedir/src/main/assets" "$basedir/stubs/res" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi

rm -rf "$unpacked" "$gen" "$android"
mkdir -p "$unpacked" "$gen" "$android/assets" "$classes"

res_dirs=()
# com.renbevo.base.R: the resources of the app's own base module share the app's res
packages=(com.renbevo.base)
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)

for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  # classes: into target/classes (skip jar metadata; keep META-INF/services etc.)
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$classes"
  done
  # resources: only libraries that have some
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 (Debian's) does not know two things newer AAR resources contain:
    #  <id name="x"/>                      -> <item type="id" name="x"/>
    #  <attr format="float" name="android:alpha"/> inside a declare-styleable (a framework
    #  attribute given a format again)    -> <attr name="android:alpha"/>
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
      s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]*)"}{<attr name="$1"}g;
      s{<attr\s+name="(android:[^"]*)"\s+format="[^"]*"}{<attr name="$1"}g;'
    #  layouts that use @id/x before the @+id/x that declares it (material >= 1.3)
    #                                      -> @+id/x
    find "$dir/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
    res_dirs+=("$dir/res")
  fi
  # an R class for each library whose code refers to one (non-empty R.txt) or that has resources
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ] && { [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; }; then
    packages+=("$pkg")
  fi
  if [ -d "$dir/assets" ]; then
    cp -r "$dir/assets/." "$android/assets/"
  fi
done
# the app's own assets win over the libraries'
if [ -d "$basedir/src/main/assets" ]; then
  cp -r "$basedir/src/main/assets/." "$android/assets/"
fi

args=(package -f -m --auto-add-overlay
  -M "$manifest"
  -I "$framework"
  -J "$gen"
  -F "$android/resources.ap_"
  -A "$android/assets"
  -S "$basedir/src/main/res")
# the stand-ins' own resources (stubs/res) come right after the app's
if [ -d "$basedir/stubs/res" ]; then args+=(-S "$basedir/stubs/res"); fi
for r in "${res_dirs[@]}"; do args+=(-S "$r"); done
if [ ${#packages[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)")
fi
args+=("${extra[@]}")

printf '%q ' aapt "${args[@]}" > "$android/aapt-command.txt"
aapt "${args[@]}"
cp "$manifest" "$android/AndroidManifest.xml"

# jar metadata that must not land in target/classes
rm -f "$classes/META-INF/MANIFEST.MF" "$classes/module-info.class"
rm -rf "$classes"/META-INF/versions/*/module-info.class

mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$android/AndroidManifest.xml
android_resource_apk=$android/resources.ap_
android_custom_package=$app_package
EOF
touch "$classes/.aar-classes" "$stamp"
