#!/usr/bin/env bash
# Build tool: jetify.sh in.aar out.aar rewrites an AAR built on the old support library to AndroidX
# (classes and res), with Jetify.java on jetifier-processor (resolved through pom.xml beside it).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
work=${JETIFY_WORK:-$here/target}
mkdir -p "$work/classes"
if [ ! -f "$work/classes/Jetify.class" ] || [ ! -s "$work/cp.txt" ]; then
  mvn -q -B -f "$here/pom.xml" dependency:build-classpath -Dmdep.outputFile="$work/cp.txt" > /dev/null
  javac -nowarn -cp "$(cat "$work/cp.txt")" -d "$work/classes" "$here/Jetify.java" 2>&1 | grep -v '^Note: ' || true
fi
java -Xmx1g -cp "$(cat "$work/cp.txt"):$work/classes" Jetify "$1" "$2"
