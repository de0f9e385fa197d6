#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpack the AARs into target/classes, relocate the
# Kotlin Android Extensions plugin for the unshaded compiler, and make R and the resource apk with aapt.
set -euo pipefail
target=$1; framework=$2
root=$(cd "$target/.." && pwd)
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(); packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar); dir="$target/aar/$name"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
    done
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extensions="$target/tools/kotlin-android-extensions-relocated.jar"
if [ ! -f "$extensions" ]; then
    echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > "$target/tools/rules.txt"
    java -cp "$target/tools/*" org.pantsbuild.jarjar.Main process "$target/tools/rules.txt" \
        "$target/tools/kotlin-android-extensions.jar" "$extensions"
fi
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --non-constant-id \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.tordaren.gateschool
PROPS
