#!/usr/bin/env bash
# Run by Maven at generate-sources, after copy-dependencies put the AARs in target/aar: unpacks
# each AAR, puts its classes into target/classes, compiles the app's resources with the AARs'
# through aapt into R sources and target/resources.ap_, and tells Robolectric where they are.
set -euo pipefail
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
# Dependents before dependencies: the first resource folder that holds a name wins.
for f in $t/aar/com.android.support.design-*.aar $t/aar/com.android.support.appcompat-v7-*.aar \
        $(ls $t/aar/*.aar | grep -v -e support.design- -e support.appcompat-v7-); do
    d=${f%.aar}
    rm -rf "$d"
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes; fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
    "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
