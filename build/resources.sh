#!/usr/bin/env bash
# Build step (called by pom.xml): unpacks the AARs that Maven copied to target/aar/<scope>/, puts
# their classes on the class path, then runs Debian's aapt for R (the app's and each library's)
# and the resource apk that Robolectric reads through test_config.properties.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target
out=$t/aar-unpacked
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out" "$t/generated-sources/r"
mkdir -p "$out" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res_args=()
packages=()
for aar in "$t"/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=$out/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    classes=$t/classes
    [ "$scope" = test ] && classes=$t/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ]; then
        # aapt (v1) wants <item type="id"> where newer AARs write <id>.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$top/src/main/res" "${res_args[@]}" ${extra:+--extra-packages "$extra"} \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
PROPS
# A later build copies the AARs anew, so none from an older dependency set stays behind.
rm -rf "$t/aar"
