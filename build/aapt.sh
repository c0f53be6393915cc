#!/bin/bash
# Unpacks the AARs of target/aars into the class folders, then runs aapt for R.java and target/app.ap_.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
t=target
app="facebook-android-sdk recyclerview-v7 appcompat-v7 animated-vector-drawable support-vector-drawable support-v4 support-fragment support-core-ui support-media-compat support-core-utils support-compat"
res=() pkgs=()
for f in $t/aars/*.aar; do
  n=$(basename "$f" .aar) out=$t/test-classes
  case " $app " in *" $n "*) out=$t/classes ;; esac
  rm -rf $t/aar/$n && mkdir -p $t/aar $out && unzip -qo "$f" -d $t/aar/$n
  for j in $t/aar/$n/classes.jar $t/aar/$n/libs/*.jar; do unzip -qo "$j" -d $out; done
done
for n in $app; do
  res+=(-S $t/aar/$n/res)
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/$n/AndroidManifest.xml)")
done
mkdir -p $t/generated-sources/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/aapt \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/app.ap_
