#!/usr/bin/env bash
# Run by Maven: unpacks the Android libraries into target/classes and compiles the R classes there.
set -euo pipefail
classes=target/classes
aars=target/aars
mkdir -p $classes/META-INF/services $aars target/r
if [ ! -f target/libraries.txt ]; then
    java -cp "$1" build/Libraries.java > target/libraries.tmp
    for file in $(cat target/libraries.tmp); do
        if [[ $file == *.aar ]]; then
            unzip -qqo $file -d $aars/$(basename $file .aar)
            file=$aars/$(basename $file .aar)/classes.jar
            [ -f $file ] || continue
        fi
        unzip -qqo $file -d $classes -x '*module-info.class' 'META-INF/services/*' 2> /dev/null
        for service in $(unzip -Z1 $file 'META-INF/services/?*' 2>/dev/null); do
            unzip -p $file $service >> $classes/$service
        done
    done
    # aapt 10 reads neither <id name=.../> nor attributes newer than framework API 29.
    sed -i -E 's/<id (name="[^"]*")\/>/<item type="id" \1\/>/g; /android:lStar/d' $aars/*/res/values/values.xml
    mv target/libraries.tmp target/libraries.txt
fi
resources=()
packages=()
for aar in $aars/*; do
    [ -d $aar/res ] && resources+=(-S $aar/res)
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $aar/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/dptasks.ap_ \
    --extra-packages $(IFS=:; echo "${packages[*]}")
javac -nowarn -d $classes $(find target/r -name '*.java')
