#!/usr/bin/env bash
# Android part of the Maven build, run by exec-maven-plugin (see pom.xml). Needs: aapt, android-framework-res, unzip.
#   tools/android-build.sh main <project.basedir> <project.build.directory>   (generate-sources)
#   tools/android-build.sh test <project.basedir> <project.build.directory>   (generate-test-sources)
# main: target/aar-files/*.aar (copied there by maven-dependency-plugin) -> target/aar/NAME/ (unpacked);
#       their classes.jar and libs/*.jar -> target/classes;
#       aapt: src/main/res + every target/aar/NAME/res (and src/main/assets) -> target/generated-sources/aapt/**/R.java (app R plus one R per
#       AAR package, all with the same ids), target/aapt/resources.ap_, and
#       target/generated-test-resources/aapt/com/android/tools/test_config.properties (read by Robolectric).
# test: target/aar-test-files/*.aar (test-scope AARs, e.g. androidx.test:monitor) -> classes into target/test-classes.
set -euo pipefail
MODE=$1
BASE=$2
OUT=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

need() { command -v "$1" >/dev/null || { echo "android-build.sh: '$1' missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; }
need unzip

# AAR resources are written for aapt2; aapt (v1) rejects some of their forms:
#  <id name="x"/>                                -> <item type="id" name="x"/>
#  <attr format="float" name="android:alpha"/>   -> <attr name="android:alpha"/>  (a format on an android: attr is a redefinition for aapt1)
# and it resolves "@id/x" only if x was defined before (see below).
fix_res_for_aapt1() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*/*.xml' -type f -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  # aapt1 does not accept a reference to an id that is only created later ("@+id/...") in another file:
  # in layouts, menus, xml... every "@id/x" becomes "@+id/x" (which defines it if needed)
  find "$1/res" -name '*.xml' -type f ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

# unpack_aars SRC_DIR UNPACK_DIR CLASSES_DIR
unpack_aars() {
  local src=$1 unpack=$2 classes=$3 aar name dir jar rc
  mkdir -p "$unpack" "$classes"
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$unpack/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      fix_res_for_aapt1 "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      rc=0
      unzip -q -o "$jar" -d "$classes" || rc=$?
      [ "$rc" -le 1 ] || { echo "android-build.sh: unzip $jar failed ($rc)" >&2; exit 1; }   # 1 = warning (e.g. empty jar)
    done
  done
  rm -rf "$classes/module-info.class" "$classes/META-INF/versions" "$classes/META-INF/MANIFEST.MF"
}

if [ "$MODE" = test ]; then
  unpack_aars "$OUT/aar-test-files" "$OUT/aar-test" "$OUT/test-classes"
  exit 0
fi

need aapt
[ -f "$FRAMEWORK" ] || { echo "android-build.sh: $FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack_aars "$OUT/aar-files" "$OUT/aar" "$OUT/classes"

MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/aapt
APK_DIR=$OUT/aapt
CFG_DIR=$OUT/generated-test-resources/aapt/com/android/tools
rm -rf "$GEN" "$APK_DIR"
mkdir -p "$GEN" "$APK_DIR" "$CFG_DIR"

pkg_of() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
app_pkg=$(pkg_of "$MANIFEST")

# The app's res comes first: on a duplicate name the first -S wins; library res dirs are overlays (--auto-add-overlay).
res_args=(-S "$BASE/src/main/res")
extra=()
for dir in "$OUT"/aar/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(pkg_of "$dir/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then extra+=("$pkg"); fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
extra+=("com.dalvetro.base")   # 43 files import com.dalvetro.base.R
extra_pkgs=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -J "$GEN" \
  ${extra_pkgs:+--extra-packages "$extra_pkgs"} \
  -A "$BASE/src/main/assets" \
  -F "$APK_DIR/resources.ap_"
{ set +x; } 2>/dev/null

cat > "$CFG_DIR/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK_DIR/resources.ap_
android_custom_package=$app_pkg
PROPS
