#!/bin/bash
# 1) unpacks every AAR copied by maven-dependency-plugin into target/aar/<groupId.artifactId>/ and
#    puts its classes.jar (+ libs/*.jar) contents into target/classes (main) or target/aar-test-classes (test-only);
# 2) runs Debian's aapt: R.java for the app + every library whose R.txt is non-empty, and target/app.ap_;
# 3) writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
set -euo pipefail
BASE=${1:?basedir}
T="$BASE/target"
APP_PKG=io.open.vinxav.ruufc

unpack() { # $1 = dir with *.aar, $2 = where their classes go, $3 = where each AAR is unpacked, $4 = dir of AARs to skip
  local src=$1 classes=$2 out=$3 skip=${4:-/nonexistent}
  mkdir -p "$classes" "$out"
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    local n; n=$(basename "$f" .aar)
    if [ -e "$skip/$n.aar" ]; then continue; fi
    rm -rf "$out/$n"; mkdir -p "$out/$n"
    (cd "$out/$n" && jar xf "$f")
    # aapt (v1) does not know AAPT2's <id name="x"/> shorthand used by lifecycle/savedstate 2.3+/1.1+
    if [ -d "$out/$n/res" ]; then
      find "$out/$n/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    fi
    for j in "$out/$n"/classes.jar "$out/$n"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$classes" && jar xf "$j"); fi
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}
unpack "$T/aar-files" "$T/classes" "$T/aar"
unpack "$T/aar-files-test" "$T/aar-test-classes" "$T/aar-test" "$T/aar-files"

GEN="$T/generated-sources/r"
CFG="$T/generated-test-resources/robolectric/com/android/tools"
rm -rf "$GEN"; mkdir -p "$GEN" "$CFG"
# view ids keep the values of app.resources.IdResources
IDS="$T/generated-res/values"; mkdir -p "$IDS"
{ echo '<resources>'
  sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' "$BASE/src/main/java/app/resources/IdResources.java" |
    while read -r n v; do printf '<item type="id" name="%s"/><public type="id" name="%s" id="0x%x"/>\n' "$n" "$n" "$v"; done
  echo '</resources>'; } > "$IDS/public.xml"
RES_ARGS=(-S "$T/generated-res" -S "$BASE/src/main/res")
PKGS=()
for d in "$T"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  # an R class for every library whose R.txt is not empty (as the Android Gradle plugin does)
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${RES_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  --output-text-symbols "$T" \
  -F "$T/app.ap_"
{ set +x; } 2>/dev/null
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PKG
PROPS
