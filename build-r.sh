#!/usr/bin/env bash
# Build step (run by the pom at generate-sources): unpacks the AARs that Maven copied into
# <build>/aars, puts their classes on the class path (<build>/classes, test AARs into
# <build>/test-classes), makes their resources readable by Debian's aapt 1, and has aapt make
# R for the app's packages and every library package, plus the resource table Robolectric reads.
# It also writes the build's version (VERSION, the pom's, less a -SNAPSHOT-like qualifier) into the
# assets' version.properties, where the app reads it.
# Usage: build-r.sh BUILD_DIR FRAMEWORK_RES_APK VERSION
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
build=$1
framework=$2
version=${3%%-*}
mkdir -p "$build/classes" "$build/test-classes" "$build/aar-res" "$build/generated-sources/r"

# 1. unpack each AAR once
for kind in aars aars-test; do
  [ -d "$build/$kind" ] || continue
  dest="$build/classes"; [ "$kind" = aars-test ] && dest="$build/test-classes"
  for aar in "$build/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    out="$build/aar-unpacked/$name"
    if [ ! -f "$out/.done" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -q -o "$aar" -d "$out"
      for jar in "$out/classes.jar" "$out"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' || true
      done
      touch "$out/.done"
    fi
    # Kotlin finds top-level functions (isVisible, workDataOf, ...) through META-INF/*.kotlin_module
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true
    done
  done
done

# 2. library resources, mended for aapt 1
packages=()
res_args=()
for dir in "$build"/aar-unpacked/*/; do
  name=$(basename "$dir")
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  fixed="$build/aar-res/$name"
  if [ ! -f "$fixed/.done" ]; then
    rm -rf "$fixed"; mkdir -p "$fixed"; cp -r "$dir/res" "$fixed/res"
    # folders qualified -v30 and up need a newer framework than aapt links against
    find "$fixed/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
    find "$fixed/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)">([^<]*)</id>#<item type="id" name="\1">\2</item>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$fixed/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    touch "$fixed/.done"
  fi
  res_args+=(-S "$fixed/res")
done

# 3. the app's own R packages (the code imports R from these)
if [ -f "$root/r-packages.txt" ]; then
  while read -r p; do [ -n "$p" ] && packages+=("$p"); done < "$root/r-packages.txt"
fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.valsaro.familycontrols$' | paste -sd: -)

cp "$root/src/main/AndroidManifest.xml" "$build/AndroidManifest.xml"
app_res=()
[ -d "$root/src/main/res" ] && app_res=(-S "$root/src/main/res")
[ -d "$root/src/main/assets" ] && app_res+=(-A "$root/src/main/assets")
mkdir -p "$build/assets"
printf 'VERSION_PRODUCT=%s\nVERSION_DETAILED=%s\nVERSION_BUILD=0\n' "$version" "$version" > "$build/assets/version.properties"
app_res+=(-A "$build/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${app_res[@]}" "${res_args[@]}" \
  -I "$framework" -J "$build/generated-sources/r" \
  --extra-packages "$extra" -F "$build/resources.ap_"
