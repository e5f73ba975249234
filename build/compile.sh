#!/usr/bin/env bash
# Compiles the app module: `main` (aapt R and resources.ap_, Kotlin, then javac) or `test`.
# Run by app/pom.xml from app/; build/report.sh runs it with ALL=1 (no excluded folders) and KEEP_GOING=1.
set -euo pipefail
kind=$1
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/app/target
kc=$t/kotlinc
android_all=$(tr ':' '\n' < "$t/cp-test.txt" | grep 'android-all' | head -1)
fwres=/usr/share/android-framework-res/framework-res.apk
kotlinc() {
  java -Xmx${KOTLIN_XMX:-8g} -Xss8m -cp "$kc/kotlin-compiler-embeddable.jar:$kc/kotlin-stdlib.jar:$kc/kotlin-script-runtime.jar:$kc/kotlin-reflect.jar:$kc/kotlin-daemon-embeddable.jar:$kc/trove4j.jar:$kc/annotations.jar" \
    org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 -nowarn \
    -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:ignore \
    -Xnullability-annotations=@libcore.util:ignore -Xsuppress-version-warnings \
    -Xplugin="$kc/kotlin-android-extensions.jar" -Xplugin="$kc/kotlin-parcelize-compiler.jar" \
    -P plugin:org.jetbrains.kotlin.android:package=com.nortenix.app \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$root/src/main/res" \
    -P plugin:org.jetbrains.kotlin.android:features=views "$@"
}
javac_all() { # $1 output dir, $2 class path, then source roots
  local out=$1 cp=$2; shift 2
  find "$@" -name '*.java' > "$t/javac-$kind.list" 2>/dev/null || true
  [ -s "$t/javac-$kind.list" ] || return 0
  local rc=0
  javac -nowarn -encoding UTF-8 -source 8 -target 8 -proc:none -Xmaxerrs 100000 -Xlint:none -J-Xmx${JAVAC_XMX:-3g} \
    -d "$out" -cp "$cp" @"$t/javac-$kind.list" > "$t/javac-$kind.raw" 2>&1 || rc=$?
  grep -v '^warning: \[options\]\|^Note: \|^1 warning$\|^[0-9]* warnings$' "$t/javac-$kind.raw" || true
  return $rc
}
status=0
if [ "$kind" = main ]; then
  # 1. Sources: src/main/java minus build/excluded.txt (a line `dir` leaves out the files in dir,
  #    `dir/**` the whole subtree, `path/File.kt` one file).
  rm -rf "$t/src" "$t/generated-sources/r" "$t/classes"; mkdir -p "$t/src" "$t/generated-sources/r" "$t/classes"
  (cd "$root/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') > "$t/all-sources.txt"
  if [ "${ALL:-0}" = 1 ]; then cp "$t/all-sources.txt" "$t/sources.txt"
  else python3 "$root/build/excluded.py" "$root/build/excluded.txt" "$t/all-sources.txt" > "$t/sources.txt"
  fi
  (cd "$root/src/main/java" && tar cf - -T "$t/sources.txt") | (cd "$t/src" && tar xf -)
  # 2. R classes and the resource table with the assets (Robolectric reads both from the package; the first -S wins: the app's own res, then material and appcompat).
  # Places 6.x res uses aapt2-only <font> items; the app shows none of Places' own views, so it is left out.
  libres=$(ls -d "$root"/android-libs/target/aar/*/res 2>/dev/null | grep -v 'com.facebook.shimmer\|com.google.android.libraries.places' | awk '/google.android.material|androidx.appcompat/{print 0, $0; next}{print 1, $0}' | sort -k1,1 -s | cut -d' ' -f2-)
  pkgs=com.nortenix.common:co.weldania.core:co.weldania.xmpp:com.nortenix.debitcard:com.nortenix.debit_card_management:com.nortenix.busticketing:com.nortenix.stickers:com.drateria.sdk:com.drateria.sdk.fourf:com.drateria.sdk.fourf.ui:androidx.fragment
  for m in "$root"/android-libs/target/aar/*/AndroidManifest.xml; do
    [ -d "$(dirname "$m")/res" ] || continue
    p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2); [ -n "$p" ] && pkgs="$pkgs:$p"
  done
  resargs=(); for r in $libres; do resargs+=(-S "$r"); done
  mkdir -p "$root/src/main/res" "$root/src/main/assets"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
    -A "$root/src/main/assets" -S "$root/src/main/res" "${resargs[@]}" -I "$fwres" -J "$t/generated-sources/r" \
    --custom-package com.nortenix.app --extra-packages "$pkgs" -F "$t/resources.ap_" 2>&1 | grep -v '^warning\|^    ' || true
  [ "${PIPESTATUS[0]}" = 0 ] || { echo "aapt failed"; exit 1; }
  # 3. Kotlin, reading the Java sources for their symbols; 4. javac against Kotlin's output.
  cp=$(cat "$t/cp-main.txt"):$android_all
  roots=("$t/src" "$t/generated-sources/r"); [ -d "$root/stubs/libs/src" ] && roots+=("$root/stubs/libs/src")
  if [ -n "$(find "${roots[@]}" -name '*.kt' | head -1)" ]; then
    kotlinc -d "$t/classes" -cp "$cp" "${roots[@]}" > "$t/kotlinc-main.log" 2>&1 || status=1
    grep -v '^warning:' "$t/kotlinc-main.log" | head -${LOG_LINES:-200} || true
  fi
  if [ $status = 0 ] || [ "${KEEP_GOING:-0}" = 1 ]; then
    javac_all "$t/classes" "$t/classes:$cp" "${roots[@]}" > "$t/javac-main.log" 2>&1 || status=1
    head -${LOG_LINES:-200} "$t/javac-main.log"
  fi
  # Robolectric finds the app's manifest, resources and assets through this file on the test class path.
  mkdir -p "$t/test-classes/com/android/tools"
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.nortenix.app\n' \
    "$root/src/main/AndroidManifest.xml" "$t/resources.ap_" "$root/src/main/assets" > "$t/test-classes/com/android/tools/test_config.properties"
else
  cp="$t/classes:$(cat "$t/cp-test.txt")"
  mkdir -p "$t/test-classes"
  if [ -d "$root/src/test/java" ]; then
    # A test sits in the package of the code it tests: it is left out while that folder is.
    rm -rf "$t/test-src"; mkdir -p "$t/test-src"; find "$t/test-classes" -name '*.class' -delete
    (cd "$root/src/test/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') > "$t/all-tests.txt"
    if [ "${ALL:-0}" = 1 ]; then cp "$t/all-tests.txt" "$t/tests.txt"
    else python3 "$root/build/excluded.py" "$root/build/excluded.txt" "$t/all-tests.txt" > "$t/tests.txt"; fi
    (cd "$root/src/test/java" && tar cf - -T "$t/tests.txt") | (cd "$t/test-src" && tar xf -)
    if [ -n "$(find "$t/test-src" -name '*.kt' | head -1)" ]; then
      # Kotlin 1.7 can't read the newer module files of two test-only entries; the tests don't use them.
      kcp=$(tr ':' '\n' <<< "$cp" | grep -v 'android-test-libs\|test-parameter-injector' | paste -sd:)
      kotlinc -d "$t/test-classes" -cp "$kcp" "$t/test-src" > "$t/kotlinc-test.log" 2>&1 || status=1
      grep -v '^warning:' "$t/kotlinc-test.log" | head -200 || true
    fi
    [ $status = 0 ] && { javac_all "$t/test-classes" "$t/test-classes:$cp" "$t/test-src" || status=1; }
  fi
fi
exit $status
