#!/usr/bin/env bash
# Compiles everything in src/main/java (build/excluded.txt ignored) and writes the compiler's errors grouped
# by folder to app/target/report/errors-by-folder.txt: each part's list of gaps. Kotlin is compiled first;
# javac's errors are listed too, but while Kotlin fails javac can't see any Kotlin class.
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
ALL=1 KEEP_GOING=1 LOG_LINES=0 mvn -B -q compile "$@" > /dev/null 2>&1
mkdir -p app/target/report
python3 build/errors-by-folder.py app/target/kotlinc-main.log app/target/javac-main.log > app/target/report/errors-by-folder.txt
head -60 app/target/report/errors-by-folder.txt
echo "... full report: app/target/report/errors-by-folder.txt"
