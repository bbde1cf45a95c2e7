#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aars
# (classes into target/classes or target/test-classes, res for aapt), then Debian's aapt makes R
# and the resources apk, and test_config.properties tells Robolectric where they are.
set -euo pipefail
top=$(pwd)
target=$top/target
out=$target/aars/unpacked
res=()
for scope in compile test; do
    for aar in "$target"/aars/$scope/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        mkdir -p "$out/$name"
        (cd "$out/$name" && jar xf "$aar")
        classes=$target/classes
        [ $scope = test ] && classes=$target/test-classes
        mkdir -p "$classes"
        for jar in "$out/$name"/classes.jar "$out/$name"/libs/*.jar; do
            [ -e "$jar" ] && (cd "$classes" && jar xf "$jar" && rm -rf META-INF)
        done
        [ $scope = compile ] && [ -d "$out/$name/res" ] && res+=(-S "$out/$name/res")
    done
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages androidx.core:androidx.customview:androidx.lifecycle:androidx.recyclerview:androidx.versionedparcelable \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.brateria.visualchartcontrol
PROPS
