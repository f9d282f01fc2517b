#!/bin/bash
# Run by the pom in generate-sources: unpacks the AARs that maven-dependency-plugin copied into
# target/aar/{main,test} (classes onto the class path, res/ for aapt), then makes R with aapt.
set -e
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar/x
RES=()
PKGS=()
for scope in main test; do
    out=$T/classes
    [ $scope = test ] && out=$T/test-classes
    for aar in $T/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        [ $scope = test ] && [ -e $T/aar/main/$name.aar ] && continue
        d=$T/aar/x/$name
        if [ ! -e $d/.done ]; then
            rm -rf $d
            unzip -qo "$aar" -d $d
            [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out
            for j in $d/libs/*.jar; do
                [ -f "$j" ] && unzip -qo "$j" -d $out
            done
            touch $d/.done
        fi
        [ $scope = test ] && continue
        [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && RES+=(-S $d/res)
        p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
        [ -n "$p" ] && PKGS+=("$p")
    done
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$EXTRA" -F $T/resources.ap_
# src/main/java holds the app's own Manifest class
rm -f $T/generated-sources/r/com/seltaza/igas/Manifest.java
