#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) from the project's base dir, right after
# maven-dependency-plugin copied every AAR of the build (direct, transitive, test) to target/aar-copy/.
# $1 = the app's package, $2 = the framework resources to link against (-I), then any further
# package whose R the code reads ids from (com.engen.android).
#  1. keeps each AAR unpacked in target/aar/<group.artifact-version>/ and its classes.jar (+ libs/*.jar)
#     unpacked into target/classes, so Kotlin, javac and Surefire all see the library classes;
#  2. compiles src/main/res merged with every AAR's res/ with Debian's aapt (v1), linked against $2,
#     into target/resources.ap_ (for Robolectric) and the app's R.java (target/generated-sources/aapt);
#  3. gives each library package (and each extra package) an R whose nested classes extend the app's, so library code reads
#     the ids of the one compiled table (the JVM resolves a static field through superclasses).
set -euo pipefail
app_pkg=$1 framework=$2
extra_pkgs=("${@:3}")
t=target new=target/aar-copy aars=target/aar gen=target/generated-sources/aapt apk=target/resources.ap_

# an AAR gone from the build (e.g. another version now) may have left classes: unpack all anew
mkdir -p $aars
for a in $aars/*.aar; do
  if [ -e "$a" ] && [ ! -f "$new/${a##*/}" ]; then
    echo "aapt.sh: the set of AARs changed, unpacking all anew"; rm -rf $aars $t/classes $apk; mkdir -p $aars; break
  fi
done
for f in $new/*.aar; do
  a=$aars/${f##*/}
  cmp -s "$f" "$a" || { mv -f "$f" "$a"; rm -rf "${a%.aar}"; }
done
rm -rf $new

mkdir -p $t/classes
res_dirs=() pkgs=("${extra_pkgs[@]}")
for a in $aars/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    unzip -q -o "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $t/classes; done
    if [ -d "$d/res" ]; then
      # aapt2 syntax that aapt (v1) rejects: a format on a framework attr in <declare-styleable>; <id name=".."/>
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<attr( format="[^"]*")? name="(android:[^"]*)"( format="[^"]*")?/<attr name="\2"/g' \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
      # aapt (v1) rejects "@id/x" before the "@+id/x" that declares it
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res_dirs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
done

if [ -f $apk ] && [ -d $gen ] && [ "$(cat $apk.args 2>/dev/null)" = "$*" ] &&
   [ -z "$(find src/main/res src/main/AndroidManifest.xml $aars -newer $apk -print -quit)" ]; then
  echo "aapt.sh: resources up to date"; exit 0
fi
rm -rf $gen && mkdir -p $gen
# the first -S wins a clash, so the app's res goes first
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I $framework -J $gen -F $apk
app_r=$gen/${app_pkg//.//}/R.java
sed -i -E 's/public static final class ([a-z]+) \{/public static class \1 {/' $app_r
types=$(sed -n -E 's/^    public static class ([a-z]+) \{.*/\1/p' $app_r)
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p $gen/${p//.//}
  { echo "package $p;"; echo "public final class R {"
    for ty in $types; do echo "  public static final class $ty extends $app_pkg.R.$ty {}"; done
    echo "}"; } > $gen/${p//.//}/R.java
done
echo "$*" > $apk.args
echo "aapt.sh: $apk from src/main/res + $(( ${#res_dirs[@]} / 2 )) AARs' res;" \
  "R for $app_pkg + $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) library packages"
