#!/usr/bin/env bash
# Run by Maven (pom.xml) in generate-sources: unpacks the AARs that the dependency plugin copied to
# target/aars, puts their classes in target/classes, compiles the app's and their resources with
# Debian's aapt into target/resources.ap_ (the file Robolectric loads) and writes each library's
# R class, with the merged ids, under target/r-src. The app's own R.java is checked in.
set -euo pipefail
T=target
rm -rf $T/aar $T/r-src $T/gen
mkdir -p $T/aar $T/r-src $T/gen $T/classes $T/ids/values
res=()
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -d "$d/res" ]; then
    # aapt1 reads neither <id name=...> nor a format on an android: attr in declare-styleable.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
    res+=(-S "$d/res")
  fi
done
# Library layouts use @id/x before any file declares it: declare every such id once.
{
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' $T/aar/*/res | sed -E 's#@\+?id/##' | sort -u \
    | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > $T/ids/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -S $T/ids -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ -J $T/gen \
  --output-text-symbols $T
# Each library's R holds the symbols of its own R.txt, with the values aapt gave them.
for d in $T/aar/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  mkdir -p "$T/r-src/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    ($2 " " $3) in val { f[$2] = f[$2] "    public static final " $1 " " $3 " = " val[$2 " " $3] ";\n" }
    END {
      print "package " pkg ";\npublic final class R {"
      for (t in f) print "  public static final class " t " {\n" f[t] "  }"
      print "}"
    }' $T/R.txt "$d/R.txt" > "$T/r-src/${pkg//.//}/R.java"
done
