#!/bin/sh
# Unpacks the AARs, has Debian's aapt make R and the resource APK, writes Robolectric's test config.
set -e
t=$PWD/target; S=; P=
rm -rf $t/gen; mkdir -p $t/aar $t/gen $t/classes/com/android/tools
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar); rm -rf $d; unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  [ ! -d $d/res ] || { S="$S -S $d/res"; find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +; }
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -M src/main/AndroidManifest.xml \
  -S src/main/res $S --extra-packages ${P#:} -J $t/gen -F $t/res.apk
javac -nowarn -d $t/classes $(find $t/gen -name '*.java')
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' $PWD/src/main/AndroidManifest.xml $t/res.apk >$t/classes/com/android/tools/test_config.properties
