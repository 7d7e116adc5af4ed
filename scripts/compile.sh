#!/usr/bin/env bash
# Team helper: whole-tree compile, serialized between concurrent callers.
cd "$(dirname "$0")/.." && exec flock /tmp/bluelive-build.lock mvn -q compile "$@"
