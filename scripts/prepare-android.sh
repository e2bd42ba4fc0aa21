#!/usr/bin/env bash
# Android build steps Maven has no plugin for (run by exec-maven-plugin in generate-sources).
#   usage: prepare-android.sh <project basedir> <build dir> <app package>
# 1. unzip every AAR copied by dependency:copy-dependencies (target/aars/{main,test});
# 2. unzip each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs) or
#    target/test-classes (test-only AARs, e.g. androidx.test:monitor), so javac, kotlinc
#    and surefire all see them without any class-path tricks;
# 3. aapt (v1) packages src/main/res + every AAR's res/ into target/resources.ap_ and writes
#    R.java for the app and, via --extra-packages, for every library package that has an R.txt;
# 4. writes com/android/tools/test_config.properties for Robolectric (binary resources).
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$2; APP_PKG=$3
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets"
resargs=(); pkgs=()
for scope in main test; do
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  for f in "$T/aars/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$T/aar/$(basename "$f" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
    done
    [ "$scope" = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 rejects a format on a framework attribute inside <declare-styleable>
      # (constraintlayout 2.x: <attr format="float" name="android:alpha"/> -> "already been defined");
      # aapt2 ignores it. Drop the format: android: attrs are only referenced there anyway.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      resargs+=(-S "$d/res")
    fi
    # an R class for the library's package, only if its own code uses one (aapt v1 writes every
    # resource of the whole app into each extra package's R.java, so unused ones cost compile time)
    if [ -s "$d/R.txt" ] && [ -f "$d/classes.jar" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      uses=$(unzip -p "$d/classes.jar" | grep -a -c -F "${pkg//.//}/R\$" || true)   # no grep -q: SIGPIPE + pipefail
      if [ -n "$pkg" ] && [ "${uses:-0}" -gt 0 ]; then pkgs+=("$pkg"); fi
    fi
  done
done
# plain jars that landed next to the AARs (e.g. jetified mosby3 mvp-common)
for j in "$T/aars/main"/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done

# aapt v1 does not know res/navigation/ (aapt2 does): stage a copy of src/main/res with
# navigation*/ renamed to xml*/ and @navigation/ references rewritten to @xml/
# (NavInflater only needs an XML resource, so @xml/nav works for app:navGraph).
R_APP="$T/res-app"; rm -rf "$R_APP"; cp -r "$BASE/src/main/res" "$R_APP"
for n in "$R_APP"/navigation*; do
  [ -d "$n" ] || continue
  x="$R_APP/xml${n##*/navigation}"; mkdir -p "$x"; mv "$n"/* "$x"/; rmdir "$n"
done
{ grep -rl '@navigation/' "$R_APP" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'

assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$R_APP" "${resargs[@]}" "${assets[@]}" \
  -I "$FW" --custom-package "$APP_PKG" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# the app's R gets the R.navigation class aapt2 writes, with the ids aapt v1 gave the graphs in R.xml
R_JAVA="$T/generated-sources/r/${APP_PKG//.//}/R.java"
navs=$(find "$BASE/src/main/res" -path '*/navigation*/*.xml' -printf '%f\n' | sed 's/\.xml$//' | sort -u)
if [ -n "$navs" ]; then
  nav_class="    public static final class navigation {"
  for n in $navs; do
    id=$(awk -v n="$n" '/public static final class xml /{x=1} x && $0 ~ "int " n "=" {sub(/.*=/, ""); sub(/;.*/, ""); print; exit}' "$R_JAVA")
    nav_class="$nav_class
        public static final int $n=$id;"
  done
  sed -i '$ d' "$R_JAVA"
  printf '%s\n    }\n}\n' "$nav_class" >> "$R_JAVA"
fi

A="$T/assets"; [ -d "$BASE/src/main/assets" ] && A="$BASE/src/main/assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_merged_assets=$A
android_custom_package=$APP_PKG
P
echo "prepare-android: $(ls "$T"/aars/main/*.aar 2>/dev/null | wc -l) main AARs, $(ls "$T"/aars/test/*.aar 2>/dev/null | wc -l) test AARs, ${#pkgs[@]} R packages"
