<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>OpenProjectAction: success</title></head>
<body><h1>OpenProjectAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
