export CLASSPATH = target:/usr/share/java/protobuf.jar:/usr/share/java/junit4.jar

build:
	mkdir -p target
	protoc --java_out=target src/main/proto/TaskInfo.proto
	javac -d target $$(find src stubs target -name '*.java')

test: build
	java org.junit.runner.JUnitCore selvaLio.accAPI.ACC_requesterTest

node: build
	java node.Node
