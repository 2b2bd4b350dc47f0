#!/usr/bin/env bash
# 解包 target/aars 下的 AAR：类放进 target/classes，资源与 src/main/res 一起用 aapt 编译成
# target/resources.ap_，各库的 R.java 生成到 target/generated-sources/r
set -euo pipefail
cd "$(dirname "$0")"
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
resDirs=()
packages=()
for aar in "$out"/aars/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt 10 不接受的写法，在解包的副本上改写
        rm -rf "$dir"/res/*-v31
        find "$dir/res" -name '*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*"[[:space:]]+(name="android:)/<attr \1/g' \
            -e 's#<dimen (name="[^"]*")>([^<]*%)</dimen>#<item type="dimen" \1>\2</item>#g' {} +
        find "$dir"/res/layout* -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} + 2>/dev/null || true
        resDirs+=(-S "$dir/res")
        package=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        # androidx.recyclerview 的 R 已在 src/main/java 中
        if [ "$package" != androidx.recyclerview ]; then packages+=("$package"); fi
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${resDirs[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
# 编译的是提交在 src/main/java 中的 R
rm "$out/generated-sources/r/com/tordemex/deviceinfo/R.java"
