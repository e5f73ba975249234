#!/usr/bin/env bash
# Unpacks each AAR copied to $1/aars: the whole AAR to $1/aar/<group.artifact>/, its classes.jar and
# libs/*.jar into $1/classes (this module's output, so Maven hands it on), and rewrites the aapt2-era
# syntax that Debian's aapt v1 can't read in its res/.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  [ "$aar" -nt "$dir/.done" ] || continue
  rm -rf "$dir"; mkdir -p "$dir"
  src=$aar
  case "$name" in # built on the old support library: rewritten to AndroidX first
    com.afollestad.material-dialogs.core|com.timehop.stickyheadersrecyclerview.library|me.zhanghai.android.materialprogressbar.library)
      src=$target/jetified-$name.aar
      JETIFY_WORK=$target/jetifier bash "$(dirname "$0")/jetifier/jetify.sh" "$aar" "$src";;
  esac
  unzip -q -o "$src" -d "$dir"
  skip=() # Places 6's Kotlin module files are newer than Kotlin 1.7.22 reads
  [ "$name" = com.google.android.libraries.places.places ] && skip=('META-INF/*.kotlin_module')
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' "${skip[@]}" >/dev/null 2>&1 || true
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    find "$dir/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
  fi
  touch "$dir/.done"
done
