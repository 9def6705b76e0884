#!/bin/bash
# Build step (run by the pom): puts each AAR's classes on the class path, has Debian's aapt write R for the
# app and for every AAR package with an R.txt plus the binary resources Robolectric loads, and makes the
# self-signed certificate of the server stand-in (stubs/java/stubserver), which the tests also trust.
set -e
out=$1
cd "$(dirname "$0")/.."
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=()
pkgs=()
for file in $(find "$out/aars" "$out/test-aars" -name '*.aar'); do
    [ -d "${file%.aar}" ] || unzip -qo "$file" -d "${file%.aar}"
done
for aar in $(find "$out/aars" -name AndroidManifest.xml -printf '%h\n' | sort); do
    if [ ! -f "$out/aars.done" ]; then
        [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null || true
        for jar in "$aar"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null || true
        done
    fi
    [ -s "$aar/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
done
touch "$out/aars.done"
cp "$(find "$out/test-aars" -name classes.jar | head -1)" "$out/monitor.jar"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.jalvotra.mp\n' \
    "$out/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$out/test-classes/com/android/tools/test_config.properties"
[ -f "$out/stub.p12" ] || keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=www.videoapp.example -keystore "$out/stub.p12" -storetype PKCS12 -storepass changeit -keypass changeit \
    -ext SAN=dns:www.videoapp.example,dns:app.example,dns:www.app.example,dns:a.vlion.cn,dns:api.vendor.example,dns:localhost
# The committed com.jalvotra.mp.Manifest stands for the one aapt writes.
rm -f "$out/generated-sources/r/com/jalvotra/mp/Manifest.java"
