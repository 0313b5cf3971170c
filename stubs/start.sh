#!/bin/bash
# The start: builds the app, starts the server replacement (stubs/server) and opens the launcher
# screen under Robolectric (stubs/host/StartHost), which prints the screen's texts and writes
# target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
java -cp "target/test-classes:$(cat target/cp.txt)" com.vellafen.carriage.server.Server 8080 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
mvn -B surefire:test -Dtest=StartHost -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  | sed -n '/^== /,/^== screenshot/p;/ERROR/p'
