#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources.  $1 = basedir, $2 = build dir.
#  1. unzip every AAR that maven-dependency-plugin copied to target/aar-files
#  2. put each AAR's classes.jar (+ libs/*.jar) into target/classes (Maven has no AAR class path)
#  3. patch android:lStar (API 31) out of library resources (aapt only knows API 29)
#  4. aapt: app R.java + a tiny R per library package (nested classes extend the app R), and target/resources.ap_
#  5. write com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$(cd "$1" && pwd); TARGET=$2
APP_PKG=com.cyderex.a.day.quizshow
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
[ -f "$FW" ] || { echo "missing $FW: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v aapt >/dev/null || { echo "missing aapt: apt-get install -y aapt android-framework-res" >&2; exit 1; }

EXP=$TARGET/aar; CLASSES=$TARGET/classes; GEN=$TARGET/generated-sources/r
mkdir -p "$EXP" "$CLASSES" "$GEN"

# AAR classes are unzipped into target/classes: when the AAR set changes (version bump without
# `mvn clean`), start over so no stale library classes survive.
ls "$TARGET"/aar-files > "$TARGET/aar-list.new"
if ! cmp -s "$TARGET/aar-list.new" "$TARGET/aar-list"; then rm -rf "$EXP" "$CLASSES"; mkdir -p "$EXP" "$CLASSES"; fi
mv "$TARGET/aar-list.new" "$TARGET/aar-list"

res_args=(-S "$BASE/src/main/res")
pkgs=()
for f in "$TARGET"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$EXP/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES"; fi
    done
    rm -rf "$CLASSES/module-info.class" "$CLASSES/META-INF/versions"
    if [ -d "$d/res" ]; then
      # aapt -I framework-res.apk knows API 29 only: drop resource dirs for API 30+ (e.g. material's
      # values-v31 / color-v31 with @android:color/system_* and android:lStar)
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
      # android:lStar (API 31) in base dirs (androidx.core values.xml): drop it; the R field is re-added below
      { grep -rl "android:lStar" "$d/res" || true; } | while read -r x; do
        sed -i -e 's|<attr name="android:lStar"/>||g' -e 's|android:lStar="[^"]*"||g' "$x"
      done
      # AAPT2-only syntax that aapt v1 rejects:
      #  <id name="x"/>  ->  <item name="x" type="id"/>
      #  <attr format=".." name="android:x"/> inside declare-styleable (constraintlayout) -> drop the format
      #  <dimen name="x">30%</dimen> (material) -> <item type="dimen" format="fraction">
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's|<id name="([^"]*)"[[:space:]]*/>|<item name="\1" type="id"/>|g' \
        -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
        -e 's|<attr name="(android:[^"]*)" format="[^"]*"|<attr name="\1"|g' \
        -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
      #  forward references "@id/x" before the "@+id/x" that declares it -> "@+id/x" (layouts etc.)
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
      #  <macro name="m">v</macro> (material >= 1.7): inline every @macro/m, then drop the definitions
      if grep -rq '<macro ' "$d/res"; then
        grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$d/res" |
          sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s,@macro/\1([^a-zA-Z0-9_]|$),\2\\1,g#' > "$d/macros.sed"
        for pass in 1 2 3; do
          { grep -rl '@macro/' "$d/res" || true; } | while read -r x; do sed -i -E -f "$d/macros.sed" "$x"; done
        done
        find "$d/res" -name '*.xml' -exec sed -i -E '/<macro name=/d' {} +
      fi
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
done

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$FW" -J "$GEN" --custom-package "$APP_PKG" \
  -F "$TARGET/resources.ap_"

APP_R=$GEN/${APP_PKG//.//}/R.java
# androidx.core reads R.styleable.ColorStateListItem_android_lStar; alias it to the app:lStar slot
sed -i 's|^\(\s*\)public static final int ColorStateListItem_lStar *= *\([0-9]*\);|&\n\1public static final int ColorStateListItem_android_lStar = \2;|' "$APP_R"
# App R classes become extendable; every library package gets a tiny R whose nested classes extend
# the app's (the JVM resolves getstatic androidx/core/R$id.foo through the superclass), instead of
# aapt --extra-packages writing a 2.7 MB copy of R.java per library (300 MB for 115 packages).
sed -i -e 's|^public final class R {|public class R {|' -e 's|^    public static final class \([a-z]*\) {|    public static class \1 {|' "$APP_R"
# aapt v1 has no res/navigation type: graphs live in res/xml.  For each res/xml file whose root is
# <navigation>, also emit R.navigation.<name> with the same id, so R.navigation.nav_graph compiles
# and navInflater.inflate(R.navigation.nav_graph) reads the compiled xml.
nav_fields=""
for x in "$BASE"/src/main/res/xml/*.xml; do
  [ -f "$x" ] && grep -q '<navigation' "$x" || continue
  n=$(basename "$x" .xml)
  v=$(sed -n "/^    public static class xml {/,/^    }/s/^ *public static final int $n=\(0x[0-9a-f]*\);/\1/p" "$APP_R")
  nav_fields+="        public static final int $n=$v;"$'\n'
done
if [ -n "$nav_fields" ]; then
  sed -i '$d' "$APP_R"
  printf '    public static class navigation {\n%s    }\n}\n' "$nav_fields" >> "$APP_R"
fi
kinds=$(sed -n 's|^    public static class \([a-z]*\) {|\1|p' "$APP_R")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  f=$GEN/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $APP_PKG.R.$k {}"; done
    echo "}"; } > "$f"
done

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res: ${#pkgs[@]} library packages, R in $GEN"
