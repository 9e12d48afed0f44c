#!/usr/bin/env bash
# Android resources + AAR classes for a plain Maven build (no Android Gradle plugin, no SDK).
# Run by exec-maven-plugin in phase generate-sources, after dependency:copy-dependencies has copied
# every AAR to target/aar/main/*.aar (test-scope AARs to target/aar/test/*.aar).
#
#  1. unpacks each AAR to target/aar/{main,test}/<artifact>-<version>/, puts its classes.jar
#     (and libs/*.jar) into target/classes (test AARs: target/test-classes), and rewrites the few
#     aapt2-only forms in its res/ that aapt v1 rejects;
#  2. runs aapt v1 once over the app's res + every AAR's res/ (--auto-add-overlay) against
#     Debian's framework-res.apk: target/android/resources.ap_ (what Robolectric loads, see
#     src/test/resources-filtered/com/android/tools/test_config.properties) and R.java for the
#     app package and for every library package (--extra-packages);
#  3. compiles those R.java files straight into target/classes (only when aapt ran), so that
#     maven-compiler-plugin's module recompiles do not recompile ~40 big R classes every time.
#
# usage: android-resources.sh BASEDIR BUILD_DIR APP_PACKAGE FRAMEWORK_RES_APK AAPT JAVA_HOME
set -euo pipefail
basedir=$1; build=$2; appPackage=$3; frameworkRes=$4; aapt=${5:-aapt}; javaHome=${6:-}
javac=javac; [ -n "$javaHome" ] && [ -x "$javaHome/bin/javac" ] && javac=$javaHome/bin/javac

aarMain=$build/aar/main
aarTest=$build/aar/test
genDir=$build/generated-sources/r
outDir=$build/android
apk=$outDir/resources.ap_
manifest=$basedir/src/main/AndroidManifest.xml
stamp=$outDir/.aapt-inputs
classes=$build/classes
testClasses=$build/test-classes

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$frameworkRes" ] || { echo "$frameworkRes missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$genDir" "$outDir" "$classes" "$testClasses"
shopt -s nullglob

# --- 1. unpack the AARs ------------------------------------------------------------------
extract_classes() { # $1 = unpacked AAR dir, $2 = class dir
  local d=$1 dest=$2 j
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$dest"; fi
  for j in "$d"/libs/*.jar; do unzip -qo "$j" -d "$dest"; done
}

# aapt v1 does not read some forms that aapt2-built AARs contain: rewrite them in the unpacked copy
normalize_res() { # $1 = unpacked AAR dir
  local f v
  [ -d "$1/res" ] || return 0
  # configurations for API 30+ (values-v31, color-v31, ...) need a newer framework-res: drop them
  for f in "$1"/res/*-v[0-9]*; do
    v=${f##*-v}
    if [ "$v" -gt 29 ] 2>/dev/null; then rm -rf "$f"; fi
  done
  for f in "$1"/res/values*/*.xml; do
    # <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
    # <attr name="android:foo" format="..."/> inside a declare-styleable: aapt v1 refuses to
    # re-declare the format of a framework attribute ("Attribute android:alpha has already been defined")
    sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      "$f"
  done
  # aapt2 resolves forward references @id/x to ids declared later with @+id/x; aapt v1 does not
  for f in "$1"/res/*/*.xml; do
    case "$f" in */res/values*) continue ;; esac
    sed -i -e 's#"@id/#"@+id/#g' "$f"
  done
}

unpack_all() { # $1 = folder with *.aar, $2 = class dir
  local a d
  for a in "$1"/*.aar; do
    d=${a%.aar}
    if [ ! -f "$d/.unpacked" ] || [ "$a" -nt "$d/.unpacked" ]; then
      rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
      extract_classes "$d" "$2"
      normalize_res "$d"
      touch "$d/.unpacked"
    fi
  done
}
# after 'mvn clean' (or a wiped target/classes) extract every AAR's classes again
[ -f "$classes/.aar-classes" ] || { rm -f "$aarMain"/*/.unpacked; touch "$classes/.aar-classes"; }
[ -f "$testClasses/.aar-classes" ] || { rm -f "$aarTest"/*/.unpacked; touch "$testClasses/.aar-classes"; }
unpack_all "$aarMain" "$classes"
unpack_all "$aarTest" "$testClasses"

# --- 2. aapt ---------------------------------------------------------------------------------
resArgs=()   # first -S wins on a clash: app before libraries (no res/ yet: libraries only)
if [ -d "$basedir/src/main/res" ]; then resArgs+=(-S "$basedir/src/main/res"); fi
# R.font.pyi is a copy of a font this machine has (Debian fonts-sil-padauk), made here, not tracked
fontSrc=/usr/share/fonts/truetype/padauk/Padauk-Regular.ttf
[ -f "$fontSrc" ] || { echo "$fontSrc missing: apt-get install fonts-sil-padauk" >&2; exit 1; }
mkdir -p "$outDir/res-font/font" && cp -u "$fontSrc" "$outDir/res-font/font/pyi.ttf"
resArgs+=(-S "$outDir/res-font")
assetArgs=()
extraPackages=()
[ -d "$basedir/src/main/assets" ] && assetArgs+=(-A "$basedir/src/main/assets")
for d in "$aarMain"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resArgs+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then assetArgs+=(-A "$d/assets"); fi
  # a library's code reads its own R class (e.g. androidx.appcompat.R) when its R.txt is not empty
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ "$pkg" != "$appPackage" ]; then extraPackages+=("$pkg"); fi
  fi
done
extra=$(printf '%s\n' "${extraPackages[@]}" | sort -u | paste -sd: -)

inputs="$(printf '%s\n' "${resArgs[@]}" "${assetArgs[@]}" "$extra" "$manifest" "$frameworkRes")"
ranAapt=no
if [ -f "$apk" ] && [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$inputs" ] \
   && [ -z "$(find "$basedir/src/main/res" "$manifest" ${assetArgs[@]:+"$basedir/src/main/assets"} -newer "$apk" -print -quit 2>/dev/null)" ]; then
  echo "[android-resources] resources up to date"
else
  rm -rf "$genDir" && mkdir -p "$genDir"
  echo "[android-resources] $aapt package ... (${#resArgs[@]} -S/args, $(( ${#extraPackages[@]} )) extra packages)"
  "$aapt" package -f -m \
    --auto-add-overlay \
    --no-version-vectors \
    -M "$manifest" \
    -I "$frameworkRes" \
    "${resArgs[@]}" \
    "${assetArgs[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -J "$genDir" \
    -F "$apk"
  echo "$inputs" > "$stamp"
  ranAapt=yes
fi

# --- 3. R classes ----------------------------------------------------------------------------
if [ "$ranAapt" = yes ] || [ ! -f "$classes/.r-classes" ]; then
  mapfile -t rFiles < <(find "$genDir" -name 'R.java')
  echo "[android-resources] javac ${#rFiles[@]} R classes -> $classes"
  "$javac" --release 17 -nowarn -encoding UTF-8 -d "$classes" "${rFiles[@]}"
  touch "$classes/.r-classes"
  # R fields are compile-time constants inlined into the app's classes: make
  # maven-compiler-plugin recompile the whole module after the ids changed
  rm -rf "$build/maven-status/maven-compiler-plugin"
fi
